/*
 * Wires the detail screen's views and click handlers into an OrderDetailtActivityPanel: bind looks
 * up every view by id in source, casts it to the target field's type and stores it, and unbind
 * clears the same fields afterwards. Three of the views also get click listeners that forward to
 * the target's handler methods.
 */
package dlee.vn.client.shipper.managerorder.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

/**
 * Works for any subclass of OrderDetailtActivityPanel, because it only touches the package-visible
 * fields and handler methods that class declares.
 */
public class OrderDetailtActivityPanel$$ViewBinder<T extends OrderDetailtActivityPanel>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the field or method involved in that failure message, so each layout change that drops one
    // of these ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.imgDirection, "field 'imgDirection' and method 'onClickDirection'");
    target.imgDirection = finder.castView(view, R.id.imgDirection, "field 'imgDirection'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClickDirection(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCall, "field 'imgCall' and method 'onClickCardType'");
    target.imgCall = finder.castView(view, R.id.imgCall, "field 'imgCall'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // onClickCardType takes an ImageView rather than a View, so castParam converts the clicked
        // view before the call and reports a mismatch with the method name and argument position.
        target.onClickCardType(finder.<ImageView>castParam(clicked, "doClick", 0, "onClickCardType", 0));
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
    view = finder.findRequiredView(source, R.id.tvReciverName, "field 'tvReciverName'");
    target.tvReciverName = finder.castView(view, R.id.tvReciverName, "field 'tvReciverName'");
    // The back button's handler takes no arguments, so the clicked view is simply dropped.
    view = finder.findRequiredView(source, R.id.btnBackhome, "field 'btnBackhome' and method 'onClick'");
    target.btnBackhome = finder.castView(view, R.id.btnBackhome, "field 'btnBackhome'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
  }

  @Override
  public void unbind(T target)
  {
    // Clears every bound reference so the activity no longer holds views after unbinding; the
    // listeners set in bind stay on the views themselves.
    target.toolbar = null;
    target.appbar = null;
    target.tvProductName = null;
    target.tvFee = null;
    target.tvStatus = null;
    target.imgDirection = null;
    target.imgCall = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderAmount = null;
    target.tvPayShipDesc = null;
    target.tvReciverName = null;
    target.btnBackhome = null;
    target.mLayout = null;
  }
}
