/*
 * Connects the scan screen's layout to the QrScanCodeActivity fields and click handler. bind must
 * run after the layout is set so that every required view can be found by its id. unbind releases
 * the view references afterwards.
 */
package dlee.vn.client.shipper.qrscan.view;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class QrScanCodeActivity$$ViewBinder<T extends QrScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up in source and cast to the type of its field. ButterKnife's
   * findRequiredView throws if an id is missing from the layout, so a renamed view fails here
   * rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewMain, "field 'viewMain'");
    target.viewMain = finder.castView(view, R.id.viewMain, "field 'viewMain'");
    view = finder.findRequiredView(source, R.id.btnCamera, "field 'btnCamera'");
    target.btnCamera = finder.castView(view, R.id.btnCamera, "field 'btnCamera'");
    view = finder.findRequiredView(source, R.id.btnFlash, "field 'btnFlash'");
    target.btnFlash = finder.castView(view, R.id.btnFlash, "field 'btnFlash'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.imgScan, "field 'imgScan'");
    target.imgScan = finder.castView(view, R.id.imgScan, "field 'imgScan'");
    // The click listeners go on the views with ids Flash and Camera, which are not the btnFlash
    // and btnCamera fields. Both listeners call onClick, which tells them apart by view id. The
    // debouncing listener ignores repeated taps that arrive too quickly.
    view = finder.findRequiredView(source, R.id.Flash, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Camera, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six view fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.viewMain = null;
    target.btnCamera = null;
    target.btnFlash = null;
    target.toolbar = null;
    target.appbar = null;
    target.imgScan = null;
  }
}
