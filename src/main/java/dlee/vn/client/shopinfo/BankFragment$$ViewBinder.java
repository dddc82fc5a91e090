/*
 * Binds the bank-details fragment's four text fields and its register button to the views found in
 * a layout source. On unbind it clears those four field references. bind looks up each required
 * view by id and casts it into the target's field. It wraps the button click in a
 * DebouncingOnClickListener that forwards to target.onClick().
 */
package dlee.vn.client.shopinfo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class BankFragment$$ViewBinder<T extends dlee.vn.client.shopinfo.BankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every id used here must exist in the bound
    // layout; the quoted string names the member in that failure message.
    view = finder.findRequiredView(source, R.id.edBankAccoutName, "field 'edBankAccoutName'");
    target.edBankAccoutName = finder.castView(view, R.id.edBankAccoutName, "field 'edBankAccoutName'");
    view = finder.findRequiredView(source, R.id.edBankAccount, "field 'edBankAccount'");
    target.edBankAccount = finder.castView(view, R.id.edBankAccount, "field 'edBankAccount'");
    view = finder.findRequiredView(source, R.id.edBankName, "field 'edBankName'");
    target.edBankName = finder.castView(view, R.id.edBankName, "field 'edBankName'");
    view = finder.findRequiredView(source, R.id.edBankBrand, "field 'edBankBrand'");
    target.edBankBrand = finder.castView(view, R.id.edBankBrand, "field 'edBankBrand'");
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
    // The debouncing listener drops repeated clicks that arrive together, so a quick double tap
    // does not send two update requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      }
    );
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays set on the button view.
    target.edBankAccoutName = null;
    target.edBankAccount = null;
    target.edBankName = null;
    target.edBankBrand = null;
  }
}
