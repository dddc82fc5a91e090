/*
 * Wraps one page of payment history entries from the server, with the total page count that stops
 * further paging.
 */
package dlee.vn.client.historypay.model;

import dlee.vn.client.base.model.BaseDataResponse;

import java.util.List;

public class ResponseHistoryPay extends BaseDataResponse {


    private int page_count;

    private List<HistoryPay> data;

    public List<HistoryPay> getData() {
        return data;
    }


    public int getPage_count() {
        return page_count;
    }
}
