/*
 * Connects the multi-order activity to its layout. bind stores the toolbar, app bar and count
 * field, stores the activity_main view without a cast, and puts a debounced click on the register
 * button that calls onClick. unbind clears the four fields.
 */
package dlee.vn.client.shop.createorder.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class MultiCreateOrderActivity$$ViewBinder<T extends MultiCreateOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.edCount, "field 'edCount'");
    target.edCount = finder.castView(view, R.id.edCount, "field 'edCount'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activity_main'");
    target.activity_main = view;
    // The register button has only a method binding, so no field holds it and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.edCount = null;
    target.activity_main = null;
  }
}
