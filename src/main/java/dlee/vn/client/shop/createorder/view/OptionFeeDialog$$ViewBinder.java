/*
 * Wires an OptionFeeDialog to its inflated layout: bind looks up each required view by id in
 * source, stores the title view into the target's tvTitle, and attaches click listeners that
 * forward to the target's two onClick overloads. Four option views go to onClick(TextView) with
 * the tapped view cast to TextView, and one more view goes to the no-argument onClick. unbind only
 * clears tvTitle and leaves the listeners on the views.
 */
package dlee.vn.client.shop.createorder.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class OptionFeeDialog$$ViewBinder<T extends OptionFeeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, so the layout must contain all five
    // ids used here.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.one, "method 'onClick'");
    // The debouncing listener drops a rapid second tap, so one touch cannot fire the callback or
    // the dismissal twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(finder.<TextView>castParam(view, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.two, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(finder.<TextView>castParam(view, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.three, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(finder.<TextView>castParam(view, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.four, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(finder.<TextView>castParam(view, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.onCLick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
