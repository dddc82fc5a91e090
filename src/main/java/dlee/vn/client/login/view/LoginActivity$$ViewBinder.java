/*
 * Finds each view the login screen needs in the source and stores it in the matching LoginActivity
 * field, then attaches debouncing click listeners that forward taps to the activity's onClick
 * handlers. bind must run before the activity reads any of these fields, and unbind clears them
 * again. Every lookup uses findRequiredView, whose last argument names the field or method that
 * wants the view. The views for btnLogin, fbClick and tvRegsiter get listeners only and are never
 * stored in a field.
 */
package dlee.vn.client.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

import dlee.vn.client.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edUserName, "field 'edUserName'");
    target.edUserName = finder.castView(view, R.id.edUserName, "field 'edUserName'");
    view = finder.findRequiredView(source, R.id.edPassword, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.edPassword, "field 'edPassword'");
    // The root view and tvLine are stored as plain View, so no cast is needed for them.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook'");
    target.btnFacebook = finder.castView(view, R.id.btnFacebook, "field 'btnFacebook'");
    // googleGoneClick is both a field and a click target for two handlers, so one lookup serves
    // all three.
    view = finder.findRequiredView(source, R.id.googleGoneClick, "field 'googleGoneClick', method 'onClick', and method 'onClick'");
    target.googleGoneClick = finder.castView(view, R.id.googleGoneClick, "field 'googleGoneClick'");
    // A tap here calls onClick(View) first and then the no-argument onClick, in that order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.loginForm, "field 'loginForm'");
    target.loginForm = finder.castView(view, R.id.loginForm, "field 'loginForm'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.tvSlogan, "field 'tvSlogan'");
    target.tvSlogan = finder.castView(view, R.id.tvSlogan, "field 'tvSlogan'");
    view = finder.findRequiredView(source, R.id.tvLine, "field 'tvLine'");
    target.tvLine = view;
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    // Each listener is a DebouncingOnClickListener, so Butter Knife can debounce rapid repeated
    // taps before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fbClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegsiter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored field references are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.edUserName = null;
    target.edPassword = null;
    target.view = null;
    target.btnFacebook = null;
    target.googleGoneClick = null;
    target.loginForm = null;
    target.logo = null;
    target.tvSlogan = null;
    target.tvLine = null;
  }
}
