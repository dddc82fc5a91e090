/*
 * Callback with an integer result code; the pager fragment refetches its counts on any result.
 */
package dlee.vn.client.shop.managerorder.view.adapter;

public interface IRcallback {
    void onResult(int code);
}
