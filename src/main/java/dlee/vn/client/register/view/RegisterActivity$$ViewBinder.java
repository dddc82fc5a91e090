/*
 * Connects the register activity's layout views to its fields and its register button to its click
 * handler. bind looks up each id in the given source and casts it to the field's type. unbind
 * clears those fields so the activity no longer holds the views after teardown.
 */
package dlee.vn.client.register.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so each id listed here must
    // exist there. The description string names the field in that error.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.edUserName, "field 'edUserName'");
    target.edUserName = finder.castView(view, R.id.edUserName, "field 'edUserName'");
    view = finder.findRequiredView(source, R.id.edPassword, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.edPassword, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.edPasswordCf, "field 'edPasswordCf'");
    target.edPasswordCf = finder.castView(view, R.id.edPasswordCf, "field 'edPasswordCf'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edEmail, "field 'edEmail'");
    target.edEmail = finder.castView(view, R.id.edEmail, "field 'edEmail'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    // The button is looked up but kept in no field. Its listener ignores rapid repeat taps and
    // forwards the clicked view to target.onClick.
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the nine fields set in bind. The button's listener stays on the view, since no field
   * refers to it.
   */
  @Override public void unbind(T target) {
    target.view = null;
    target.tvTitle = null;
    target.edUserName = null;
    target.edPassword = null;
    target.edPasswordCf = null;
    target.edPhone = null;
    target.edEmail = null;
    target.progressBar = null;
    target.activityMain = null;
  }
}
