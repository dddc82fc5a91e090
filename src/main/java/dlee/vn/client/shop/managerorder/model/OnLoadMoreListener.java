/*
 * Declares two no-argument callbacks, onLoadMore and onScrolled, returning nothing.
 */
package dlee.vn.client.shop.managerorder.model;

public interface OnLoadMoreListener {
    void onLoadMore();
    void onScrolled();
}
