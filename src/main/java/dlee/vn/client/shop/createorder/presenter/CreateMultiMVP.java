/*
 * View contract for multi-order creation; it adds nothing to BaseView.
 */
package dlee.vn.client.shop.createorder.presenter;

import dlee.vn.client.base.service.BaseView;

public interface CreateMultiMVP extends BaseView {
}
