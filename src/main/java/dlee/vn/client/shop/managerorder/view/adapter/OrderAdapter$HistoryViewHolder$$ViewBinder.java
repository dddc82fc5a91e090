/*
 * Binds each view in an order row's layout to the matching field of an
 * OrderAdapter.HistoryViewHolder, and routes taps on its three action views to the holder's
 * onClickItem. bind looks up each id in source through findRequiredView, then casts it with
 * castView to the field's declared type. unbind sets the same fields back to null so the holder no
 * longer references the views.
 */
package dlee.vn.client.shop.managerorder.view.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class OrderAdapter$HistoryViewHolder$$ViewBinder<T extends OrderAdapter.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so every id listed
    // here must exist in the row layout; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.imgOrder, "field 'imgOrder'");
    target.imgOrder = finder.castView(view, R.id.imgOrder, "field 'imgOrder'");
    view = finder.findRequiredView(source, R.id.tvPayShipDesc, "field 'tvPayShipDesc'");
    target.tvPayShipDesc = finder.castView(view, R.id.tvPayShipDesc, "field 'tvPayShipDesc'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    // The ids tvHuy, tvEdit and tvXoa back the fields viewHuy, viewEdit and viewXoa, so each view
    // both fills a field and gets a click listener.
    view = finder.findRequiredView(source, R.id.tvHuy, "field 'viewHuy' and method 'onClickItem'");
    target.viewHuy = finder.castView(view, R.id.tvHuy, "field 'viewHuy'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClickItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'viewEdit' and method 'onClickItem'");
    target.viewEdit = finder.castView(view, R.id.tvEdit, "field 'viewEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvXoa, "field 'viewXoa' and method 'onClickItem'");
    target.viewXoa = finder.castView(view, R.id.tvXoa, "field 'viewXoa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.viewOption, "field 'viewOption'");
    // viewOption, viewDesc and onCLick are declared as plain View, so the found view is assigned
    // without castView.
    target.viewOption = view;
    view = finder.findRequiredView(source, R.id.viewDesc, "field 'viewDesc'");
    target.viewDesc = view;
    view = finder.findRequiredView(source, R.id.onCLick, "field 'onCLick'");
    target.onCLick = view;
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tvDateTime, "field 'tvDateTime'");
    target.tvDateTime = finder.castView(view, R.id.tvDateTime, "field 'tvDateTime'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imgOrder = null;
    target.tvPayShipDesc = null;
    target.tvShopName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvFee = null;
    target.viewHuy = null;
    target.viewEdit = null;
    target.viewXoa = null;
    target.tvLocation = null;
    target.viewOption = null;
    target.viewDesc = null;
    target.onCLick = null;
    target.tvNote = null;
    target.tvDateTime = null;
  }
}
