/*
 * Binds the notification screen's views to the activity's fields by resource id, and wires the
 * retry text's click to onViewClicked; unbind clears the same eight fields. Each lookup names its
 * field in the description, so a missing or wrongly typed view can be reported against that field.
 */
package dlee.vn.client.notification.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every view here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recyclerview, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    // The debouncing listener ignores rapid repeated clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.messsage, "field 'messsage'");
    target.messsage = finder.castView(view, R.id.messsage, "field 'messsage'");
  }

  /**
   * Nulling the fields drops the activity's references to the views; the fields must not be used
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.swiperefresh = null;
    target.toolbar = null;
    target.appbar = null;
    target.tvRetry = null;
    target.viewEmpty = null;
    target.activityMain = null;
    target.messsage = null;
  }
}
