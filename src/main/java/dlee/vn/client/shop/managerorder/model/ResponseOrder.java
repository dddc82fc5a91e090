/*
 * Extends BaseDataResponse with a list of OrderModel and a page_count; getListOrder returns the
 * stored list itself.
 */
package dlee.vn.client.shop.managerorder.model;

import dlee.vn.client.base.model.BaseDataResponse;

import java.util.List;

public class ResponseOrder extends BaseDataResponse {
    private List<OrderModel> data;
    private int page_count;
    public List<OrderModel> getListOrder() {
        return data;
    }

    public int getPage_count() {
        return page_count;
    }
}
