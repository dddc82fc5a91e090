/*
 * Connects the order-step activity to its layout. bind finds the toolbar, app bar, step indicator
 * and pager by id, casts each one to its field type and stores it, and unbind sets the same four
 * fields back to null. No listeners are added.
 */
package dlee.vn.client.shop.createorder.view;

import android.view.View;

import butterknife.ButterKnife;

import dlee.vn.client.R;

public class CreateOrderStepActivity$$ViewBinder<T extends CreateOrderStepActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    // The step_indicator id fills the stepIndicator field, which the activity later looks up again
    // by the same id.
    view = finder.findRequiredView(source, R.id.step_indicator, "field 'stepIndicator'");
    target.stepIndicator = finder.castView(view, R.id.step_indicator, "field 'stepIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.stepIndicator = null;
    target.viewPager = null;
  }
}
