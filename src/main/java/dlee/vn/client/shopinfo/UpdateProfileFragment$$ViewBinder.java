/*
 * Connects the fragment's fields and click handling to its inflated layout. `bind` looks up eleven
 * views by id. It casts each into the matching field. For the four clickable ones, it attaches a
 * listener that forwards to the fragment's single `onClick`. `unbind` clears the same eleven
 * fields, so the fragment keeps no references to views after they are released.
 */
package dlee.vn.client.shopinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class UpdateProfileFragment$$ViewBinder<T extends UpdateProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // `view` is reused for every lookup. Each listener goes on the view found just before it, so a
    // lookup and its listener must stay next to each other in this order.
    View view;
    view = finder.findRequiredView(source, R.id.edShopName, "field 'edShopName'");
    target.edShopName = finder.castView(view, R.id.edShopName, "field 'edShopName'");
    view = finder.findRequiredView(source, R.id.tvTinhtp, "field 'tvTinhtp' and method 'onClick'");
    target.tvTinhtp = finder.castView(view, R.id.tvTinhtp, "field 'tvTinhtp'");
    // The debouncing listener drops a further click that arrives while one is still being handled,
    // so a fast double tap on a picker or on the submit button runs `onClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four listeners call the same `target.onClick`, which picks its action from the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvQuanhuyen, "field 'tvQuanhuyen' and method 'onClick'");
    target.tvQuanhuyen = finder.castView(view, R.id.tvQuanhuyen, "field 'tvQuanhuyen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPhuongxa, "field 'tvPhuongxa' and method 'onClick'");
    target.tvPhuongxa = finder.castView(view, R.id.tvPhuongxa, "field 'tvPhuongxa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.edAddress, "field 'edAddress'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edAddressDesc, "field 'edAddressDesc'");
    target.edAddressDesc = finder.castView(view, R.id.edAddressDesc, "field 'edAddressDesc'");
    view = finder.findRequiredView(source, R.id.edFullName, "field 'edFullName'");
    target.edFullName = finder.castView(view, R.id.edFullName, "field 'edFullName'");
    view = finder.findRequiredView(source, R.id.edEmail, "field 'edEmail'");
    target.edEmail = finder.castView(view, R.id.edEmail, "field 'edEmail'");
    // This is the root container of the layout, looked up by the `activity_main` id.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  /**
   * This must clear exactly the fields that `bind` sets. A field left out here would keep its old
   * view reachable after the view is unbound.
   */
  @Override public void unbind(T target) {
    target.edShopName = null;
    target.tvTinhtp = null;
    target.tvQuanhuyen = null;
    target.tvPhuongxa = null;
    target.edAddress = null;
    target.btnRegister = null;
    target.edPhone = null;
    target.edAddressDesc = null;
    target.edFullName = null;
    target.edEmail = null;
    target.activityMain = null;
  }
}
