/*
 * Response whose data is a list of Data entries, each holding order_status and number_order ints.
 */
package dlee.vn.client.shop.managerorder.model;

import dlee.vn.client.base.model.BaseDataResponse;

import java.util.List;

public class ResponseCountOrder extends BaseDataResponse {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * An inner, non-static class, so each instance holds a reference to an enclosing
     * ResponseCountOrder.
     */
    public class Data {
        private int number_order;
        private int order_status;

        public int getOrder_status() {
            return order_status;
        }

        public int getNumber_order() {
            return number_order;
        }
    }

}
