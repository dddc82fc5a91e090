package dlee.vn.client.base.service;

import android.support.v7.app.AppCompatActivity;

/**
 * A presenter: it is attached to its view, detached when the view goes, and reaches the view's
 * activity.
 */
public interface BaseControl<V> {
    void attachView(V view);

    void detachView();

    AppCompatActivity getActivity();
}
