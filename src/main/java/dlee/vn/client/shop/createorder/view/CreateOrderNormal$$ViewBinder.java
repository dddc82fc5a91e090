/*
 * Connects the order form's layout to a CreateOrderNormal fragment. bind looks up eight views by
 * id and stores each in its field. It also gives four of them a click listener that forwards to
 * target.onClick. unbind nulls the same eight fields, so the fragment drops its view references
 * once the views are gone. bind must run before any field is read.
 */
package dlee.vn.client.shop.createorder.view;

import android.view.View;

import butterknife.ButterKnife;

import dlee.vn.client.R;

/**
 * Binds each layout id to its fragment field and routes the four clickable views to onClick.
 * findRequiredView throws when an id is missing from the layout, and the quoted description names
 * the field in that error.
 */
public class CreateOrderNormal$$ViewBinder<T extends dlee.vn.client.shop.createorder.view.CreateOrderNormal> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTinhtp, "field 'tvTinhtp' and method 'onClick'");
    target.tvTinhtp = finder.castView(view, R.id.tvTinhtp, "field 'tvTinhtp'");
    // Each clickable view gets its own DebouncingOnClickListener. It ignores a repeat click until
    // it re-enables itself, so a double tap on a location field or the submit button reaches
    // onClick once.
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
    view = finder.findRequiredView(source, R.id.tvPhuongxa, "field 'tvPhuongxa' and method 'onClick'");
    target.tvPhuongxa = finder.castView(view, R.id.tvPhuongxa, "field 'tvPhuongxa'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.edAddress, "field 'edAddress'");
    // The layout id edReciverName feeds the field edRName, and the description names the field, so
    // a missing-view error mentions edRName.
    view = finder.findRequiredView(source, R.id.edReciverName, "field 'edRName'");
    target.edRName = finder.castView(view, R.id.edReciverName, "field 'edRName'");
    // The view with id btnRegister is stored as btnCreateOrder. onClick still switches on
    // R.id.btnRegister, so the id, not the field name, selects the submit branch.
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnCreateOrder' and method 'onClick'");
    target.btnCreateOrder = finder.castView(view, R.id.btnRegister, "field 'btnCreateOrder'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    // viewMain is the container the fragment passes to Utils.setOnTouchHideKeyboard.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'viewMain'");
    target.viewMain = finder.castView(view, R.id.activity_main, "field 'viewMain'");
  }

  /**
   * Clears exactly the eight fields bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvTinhtp = null;
    target.tvQuanhuyen = null;
    target.tvPhuongxa = null;
    target.edAddress = null;
    target.edRName = null;
    target.btnCreateOrder = null;
    target.edPhone = null;
    target.viewMain = null;
  }
}
