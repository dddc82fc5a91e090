/*
 * Binds a notification row's three text views and its click target to the holder by resource id,
 * and clears them again in unbind.
 */
package dlee.vn.client.notification.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import dlee.vn.client.R;

public class NotificationAdapter$HistoryViewHolder$$ViewBinder<T extends NotificationAdapter.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The click target is kept as a plain View, so no cast is needed, but it must still exist in
    // the row layout.
    view = finder.findRequiredView(source, R.id.onCLick, "field 'onCLick'");
    target.onCLick = view;
  }

  @Override
  public void unbind(T target) {
    target.tvDescription = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.onCLick = null;
  }
}
