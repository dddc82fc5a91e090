/*
 * Binds an order-detail screen's views to the target's fields and click handlers through
 * ButterKnife's Finder. bind looks up each view by resource id in the source, casts it into the
 * matching field of the target, and puts debounced click listeners on the direction, call and back
 * buttons that forward to the target's handler methods. unbind clears every field that bind set.
 */
package dlee.vn.client.shipper.managerorder.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class OrderDetailtActivity$$ViewBinder<T extends OrderDetailtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.imgDirection, "field 'imgDirection' and method 'onClickDirection'");
    target.imgDirection = finder.castView(view, R.id.imgDirection, "field 'imgDirection'");
    // DebouncingOnClickListener drops clicks that arrive too soon after one already handled, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDirection(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCall, "field 'imgCall' and method 'onClickCardType'");
    target.imgCall = finder.castView(view, R.id.imgCall, "field 'imgCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickCardType takes an ImageView, so the clicked View is cast first; a view of another
        // type fails here, and the message names the method and parameter position.
        target.onClickCardType(finder.<ImageView>castParam(p0, "doClick", 0, "onClickCardType", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tvPayShipDesc, "field 'tvPayShipDesc'");
    target.tvPayShipDesc = finder.castView(view, R.id.tvPayShipDesc, "field 'tvPayShipDesc'");
    // The resource id slidingLayerTop feeds a field with a different name, slidingLayer.
    view = finder.findRequiredView(source, R.id.slidingLayerTop, "field 'slidingLayer'");
    target.slidingLayer = finder.castView(view, R.id.slidingLayerTop, "field 'slidingLayer'");
    view = finder.findRequiredView(source, R.id.viewMap, "field 'viewMap'");
    target.viewMap = finder.castView(view, R.id.viewMap, "field 'viewMap'");
    view = finder.findRequiredView(source, R.id.btnBackhome, "field 'btnBackhome' and method 'onClick'");
    target.btnBackhome = finder.castView(view, R.id.btnBackhome, "field 'btnBackhome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.tvProductName = null;
    target.tvFee = null;
    target.imgDirection = null;
    target.imgCall = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderAmount = null;
    target.tvPayShipDesc = null;
    target.slidingLayer = null;
    target.viewMap = null;
    target.btnBackhome = null;
  }
}
