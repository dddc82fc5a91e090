/*
 * Connects the step 3 order fragment to its layout. bind looks up each required view by id, casts
 * it to the type of the target's field and stores it. It then wires three listeners that forward
 * events to the fragment: text changes in the voucher field go to onTextChangeVourcher, and
 * debounced clicks on the register button and on the tvNguoitraShip view go to onClick and
 * onClickOptionFee. unbind clears the nine view fields again.
 */
package dlee.vn.client.shop.createorder.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class CreateOrderStep3$$ViewBinder<T extends CreateOrderStep3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edRefundMoney, "field 'edRefundMoney'");
    target.edRefundMoney = finder.castView(view, R.id.edRefundMoney, "field 'edRefundMoney'");
    // The description string names both the field and the handler, and findRequiredView puts it in
    // the error it throws when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.edVourcher, "field 'edVourcher' and method 'onTextChangeVourcher'");
    target.edVourcher = finder.castView(view, R.id.edVourcher, "field 'edVourcher'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeVourcher(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edNote, "field 'edNote'");
    target.edNote = finder.castView(view, R.id.edNote, "field 'edNote'");
    view = finder.findRequiredView(source, R.id.toggleOnOff, "field 'toggleOnOff'");
    target.toggleOnOff = finder.castView(view, R.id.toggleOnOff, "field 'toggleOnOff'");
    // The field btnCreateOrder is bound from R.id.btnRegister, and onClick is tied to the same id,
    // so renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnCreateOrder' and method 'onClick'");
    target.btnCreateOrder = finder.castView(view, R.id.btnRegister, "field 'btnCreateOrder'");
    // DebouncingOnClickListener collapses fast repeated taps into one doClick, so a double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvShiptypeName, "field 'tvShiptypeName'");
    target.tvShiptypeName = finder.castView(view, R.id.tvShiptypeName, "field 'tvShiptypeName'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tvNguoitraShip, "field 'tvPayShip' and method 'onClickOptionFee'");
    target.tvPayShip = finder.castView(view, R.id.tvNguoitraShip, "field 'tvPayShip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to TextView for the single parameter of
        // onClickOptionFee, so that handler must keep accepting a TextView.
        target.onClickOptionFee(finder.<TextView>castParam(p0, "doClick", 0, "onClickOptionFee", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  /**
   * Sets to null the same nine fields that bind assigned, so code that reads them afterwards sees
   * null rather than the old views.
   */
  @Override public void unbind(T target) {
    target.edRefundMoney = null;
    target.edVourcher = null;
    target.edNote = null;
    target.toggleOnOff = null;
    target.btnCreateOrder = null;
    target.tvShiptypeName = null;
    target.tvFee = null;
    target.tvPayShip = null;
    target.activityMain = null;
  }
}
