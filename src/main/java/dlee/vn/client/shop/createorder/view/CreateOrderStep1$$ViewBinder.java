/*
 * Connects the CreateOrderStep1 layout to its fragment. bind finds six views by id and stores them
 * in fields. It routes clicks on tvTinhtp, tvQuanhuyen and btnRegister to target.onClick. unbind
 * nulls the six fields. A missing id makes findRequiredView throw, and the quoted text names the
 * field.
 */
package dlee.vn.client.shop.createorder.view;

import android.view.View;

import butterknife.ButterKnife;

import dlee.vn.client.R;

public class CreateOrderStep1$$ViewBinder<T extends dlee.vn.client.shop.createorder.view.CreateOrderStep1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTinhtp, "field 'tvTinhtp' and method 'onClick'");
    target.tvTinhtp = finder.castView(view, R.id.tvTinhtp, "field 'tvTinhtp'");
    // The debouncing listener ignores a repeat click until it re-enables itself, so one tap on a
    // location field or submit runs onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvQuanhuyen, "field 'tvQuanhuyen' and method 'onClick'");
    target.tvQuanhuyen = finder.castView(view, R.id.tvQuanhuyen, "field 'tvQuanhuyen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.edAddress, "field 'edAddress'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    // In this layout activity_main is a FrameLayout, held as activityMain.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  /**
   * Nulls the same six fields bind filled. The listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTinhtp = null;
    target.tvQuanhuyen = null;
    target.edAddress = null;
    target.btnRegister = null;
    target.edPhone = null;
    target.activityMain = null;
  }
}
