/*
 * Binds the four view fields of FragmentItemOrder by id from the inflated source and attaches a
 * debounced click on the empty view that calls onRetry. findRequiredView fails with the given
 * description when an id is missing from the layout. unbind nulls the same four fields, so the
 * fragment keeps no view references afterwards.
 */
package dlee.vn.client.shop.managerorder.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class FragmentItemOrder$$ViewBinder<T extends dlee.vn.client.shop.managerorder.view.FragmentItemOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recyclerview, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
    // The description names both the field and the click method, since this one view serves both
    // and appears in the error for a missing id.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty' and method 'onRetry'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    // Butter Knife's debouncing listener drops rapid repeat taps, so one tap triggers a single
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.messsage, "field 'messsage'");
    target.messsage = finder.castView(view, R.id.messsage, "field 'messsage'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.swiperefresh = null;
    target.viewEmpty = null;
    target.messsage = null;
  }
}
