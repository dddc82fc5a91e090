/*
 * Register screen's view contract; it adds nothing to BaseView.
 */
package dlee.vn.client.register.view;

import dlee.vn.client.base.service.BaseView;

public interface RegisterMvp  extends BaseView{
}
