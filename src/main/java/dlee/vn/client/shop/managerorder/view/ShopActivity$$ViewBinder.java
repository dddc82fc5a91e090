/*
 * Wires the views of a ShopActivity layout into its fields and click handlers. bind looks up each
 * view by resource id in the source, casts it to the field's type and assigns it straight to the
 * target's field, then attaches debounced click listeners to the two create buttons. unbind later
 * clears the same fields, so calls go bind first, then unbind.
 */
package dlee.vn.client.shop.managerorder.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when an id is absent from source, and the quoted text
   * names the field or method for that error. A layout missing any one of these ids therefore
   * stops binding outright instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appbar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.lst_menu_items, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lst_menu_items, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.menu_yellow, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu_yellow, "field 'menu'");
    // leftLayout is typed as a plain View, so the looked-up view is assigned without a cast step.
    target.leftLayout = finder.findRequiredView(source, R.id.leftLayout, "field 'leftLayout'");
    view = finder.findRequiredView(source, R.id.createFast, "method 'onClickFab'");
    // Both create buttons route to the same onClickFab, which tells them apart by the clicked
    // view's id. The debouncing listener drops rapid repeat clicks, so one tap does not start two
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.createNormal, "method 'onClickFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFab(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBar = null;
    target.drawer = null;
    target.mRecyclerView = null;
    target.tvShopName = null;
    target.tvBalance = null;
    target.avatar = null;
    target.menu = null;
    target.leftLayout = null;
  }
}
