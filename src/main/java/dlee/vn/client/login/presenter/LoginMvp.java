/*
 * View contract for the login screen, extending the base view with a text update.
 */
package dlee.vn.client.login.presenter;

import dlee.vn.client.base.service.BaseView;

public interface LoginMvp extends BaseView {
    void upDateView(String s);
}
