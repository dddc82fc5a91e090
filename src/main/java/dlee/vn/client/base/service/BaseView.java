package dlee.vn.client.base.service;

import android.content.Context;

/**
 * What every screen hands to its presenter.
 */
public interface BaseView {
    Context getContext();

    void isLoadding(boolean isLoading);
}
