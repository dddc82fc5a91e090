/*
 * Holds one page of notifications plus the total page count, which the activity compares with its
 * page number to stop paging.
 */
package dlee.vn.client.notification.model;

import dlee.vn.client.base.model.BaseDataResponse;

import java.util.List;

public class ResponseNotification  extends BaseDataResponse {

    private List<Notification> data;
    private int page_count;

    public List<Notification> getData() {
        return data;
    }

    public int getPage_count() {
        return page_count;
    }
}
