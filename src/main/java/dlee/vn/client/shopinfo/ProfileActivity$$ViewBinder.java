/*
 * Binds the profile activity's tab strip, view pager, toolbar and app bar by id from the given
 * source, failing if any one is missing. The viewPager id is stored in the member named pager.
 * unbind sets all four references to null.
 */
package dlee.vn.client.shopinfo;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import dlee.vn.client.R;

public class ProfileActivity$$ViewBinder<T extends dlee.vn.client.shopinfo.ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'pager'");
    target.pager = finder.castView(view, R.id.viewPager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the adapter and tab strip stay attached to their views.
    target.tabs = null;
    target.pager = null;
    target.toolbar = null;
    target.appbar = null;
  }
}
