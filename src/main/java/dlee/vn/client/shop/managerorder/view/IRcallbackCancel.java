/*
 * Called by showReasonDialog with the non-empty reason the user entered.
 */
package dlee.vn.client.shop.managerorder.view;

public interface IRcallbackCancel {
    void onPresseOk(String desc);
}
