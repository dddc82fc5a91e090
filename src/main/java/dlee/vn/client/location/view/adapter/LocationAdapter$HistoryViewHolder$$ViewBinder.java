/*
 * Connects a HistoryViewHolder to its row views: bind finds the required name text view and click
 * view in the source and stores them in the holder's fields, and unbind sets both to null.
 */
package dlee.vn.client.location.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dlee.vn.client.R;

public class LocationAdapter$HistoryViewHolder$$ViewBinder<T extends LocationAdapter.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    // The click view is stored as a plain View, so unlike tvName it needs no cast.
    view = finder.findRequiredView(source, R.id.onCLick, "field 'onCLick'");
    target.onCLick = view;
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.onCLick = null;
  }
}
