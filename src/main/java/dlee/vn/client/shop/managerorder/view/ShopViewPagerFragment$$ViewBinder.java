/*
 * Looks up the pager and tab-strip views by id in the inflated layout and assigns them to the
 * fragment's fields. The lookups are required, so a missing id fails binding. The cast checks the
 * view type. unbind nulls both fields so they are not used after the view is destroyed.
 */
package dlee.vn.client.shop.managerorder.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dlee.vn.client.R;
import dlee.vn.client.shop.createorder.view.NonSwipeViewPager;

public class ShopViewPagerFragment$$ViewBinder<T extends ShopViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'pager'");
    target.pager = finder.castView(view, R.id.viewPager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.viewTab, "field 'viewTab'");
    target.viewTab = finder.castView(view, R.id.viewTab, "field 'viewTab'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.viewTab = null;
  }
}
