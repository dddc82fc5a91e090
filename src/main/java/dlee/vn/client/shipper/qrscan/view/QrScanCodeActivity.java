/*
 * Scans codes with a ZBar camera view and sends each result, together with a status number, to
 * QrScanCodePresenter. The presenter reports back through isLoadding and onUpdateStatus. The
 * camera starts in onResume and stops in onPause, in onDestroy, and after every scan. After a
 * scan, scanning resumes only if the user picks the positive button in the result dialog or the
 * activity resumes again. The flash and camera buttons toggle the scanner and change their tint to
 * show the current state.
 */
package dlee.vn.client.shipper.qrscan.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shipper.qrscan.presenter.QrCodeMvp;
import dlee.vn.client.shipper.qrscan.presenter.QrScanCodePresenter;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class QrScanCodeActivity extends BaseAppCompatActivity implements ZBarScannerView.ResultHandler, QrCodeMvp {

    private ZBarScannerView mScannerView;

    private QrScanCodePresenter presenter;

    private View view;

    @Bind(R.id.viewMain)
    FrameLayout viewMain;

    @Bind(R.id.btnCamera)
    ImageView btnCamera;

    @Bind(R.id.btnFlash)
    ImageView btnFlash;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.appbar)
    AppBarLayout appbar;

    @Bind(R.id.imgScan)
    ImageView imgScan;

    /**
     * The status sent with every scanned code is 2 by default, or 4 for accounts whose type is 3;
     * it is fixed once in onCreate.
     */
    private int mNewStatus;
    /**
     * One shared progress dialog, shown and dismissed by isLoadding.
     */
    private ProgressDialog progress;
    private ResponseLogin mUserData;

    /**
     * Kept as fields so onDestroy can cancel the delayed overlay runnable.
     */
    private Handler mHandler = null;
    private Runnable mRunnable = null;

    @Override
    public int getLayoutId() {
        return R.layout.qrscan_activity;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public AppBarLayout getAppBar() {
        return appbar;
    }

    /**
     * Called by the scanner for each decoded result.
     */
    @Override
    public void handleResult(Result rawResult) {
        // The notification sound is best effort; any exception from getting or playing the
        // ringtone is swallowed so the scan is still handled.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(this, notification);
            r.play();
        } catch (Exception e) {
        }
        // Stopping the camera here stops further results until onResumeViewScan runs again, so one
        // scan sends one update.
        mScannerView.stopCamera();
        String code = rawResult.getContents().trim();
        presenter.onUpdateStatus(code, mNewStatus);

    }

    /**
     * The camera id passed to startCamera when the camera button is tapped. It starts at -1 and
     * the camera button toggles it between -1 and 1.
     */
    private int mCameraId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = new ProgressDialog(this);
        progress.setMessage("Vui lòng đợi trong giây lát....");
        progress.setInverseBackgroundForced(false);
        mUserData = Utils.getAccount(this);
        // For example, account type 3 gives status 4, and any other type gives 2.
        mNewStatus = 2;
        if (mUserData.getData().getType() == 3) {
            mNewStatus = 4;
        }
        presenter = new QrScanCodePresenter();
        // The presenter needs this view attached before any scan result reaches onUpdateStatus.
        presenter.attachView(this);
        mScannerView = new ZBarScannerView(this);
        viewMain.addView(mScannerView);
        // The #00d061 tint matches the starting mCameraId of -1; onClick keeps the tint and the id
        // in step.
        btnCamera.setColorFilter(Color.parseColor("#00d061"));
        imgScan.setVisibility(View.INVISIBLE);

        mHandler = new Handler();
        // Sizes and places imgScan to the scanner's scan rectangle, using the rectangle's width
        // and height plus a left and top margin, then starts the scan animation. It reads the
        // scanner's bounds only when it runs, which is 2000 ms after onCreate.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                imgScan.requestLayout();
                imgScan.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mScannerView.getWidthScan(), mScannerView.getHeightScan());
                params.setMargins(mScannerView.getLeftScan(), mScannerView.getTopScan(), 0, 0);
                imgScan.setLayoutParams(params);
                imgScan.setScaleType(ImageView.ScaleType.FIT_XY);
                Animation myFadeInAnimation = AnimationUtils.loadAnimation(QrScanCodeActivity.this, R.anim.scan);
                imgScan.startAnimation(myFadeInAnimation);
            }
        };
        mHandler.postDelayed(mRunnable, 2000);

    }

    /**
     * Registers this activity as the result handler and starts the camera. It is used both by
     * onResume and by the dialog's positive button.
     */
    public void onResumeViewScan() {
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        onResumeViewScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the camera while the screen is away; onResume starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending overlay runnable so it cannot touch imgScan after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mScannerView.stopCamera();
    }

    @OnClick({R.id.Flash, R.id.Camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Flash:
                // Flips the flash state, then reads it back to pick the button tint: #00d061 when
                // on, white when off.
                mScannerView.setFlash(!mScannerView.getFlash());
                if (mScannerView.getFlash()) {
                    btnFlash.setColorFilter(Color.parseColor("#00d061"));
                } else {
                    btnFlash.setColorFilter(Color.parseColor("#FFFFFF"));
                }
                break;
            case R.id.Camera:
                // The camera is stopped before the id changes and restarted with the new id. For
                // example, -1 becomes 1 with a white tint, and 1 becomes -1 with a #00d061 tint.
                mScannerView.stopCamera();
                if (mCameraId == 1) {
                    mCameraId = -1;
                    btnCamera.setColorFilter(Color.parseColor("#00d061"));

                } else {
                    mCameraId = 1;
                    btnCamera.setColorFilter(Color.parseColor("#FFFFFF"));
                }
                mScannerView.startCamera(mCameraId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdateStatus(BaseDataResponse response) {
        DleeShopApplication.get(this).setRefreshOrder(true);
        showMessageDialog(this, response.getDescription());
    }

    /**
     * The positive button dismisses the dialog and restarts scanning. The negative button only
     * dismisses it, so the camera stays stopped until the next onResume.
     */
    public void showMessageDialog(Activity context, String des) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(context.getString(R.string.dialog_title));
        alertDialog.setMessage(des);
        String ok = context.getString(R.string.nhan_them);
        alertDialog.setPositiveButton(ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onResumeViewScan();
                        dialog.dismiss();
                    }
                });

        String cancel = context.getString(R.string.cancel);
        alertDialog.setNegativeButton(cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void isLoadding(boolean isLoading) {
        // True shows the shared progress dialog and false dismisses it; the presenter decides when
        // to call each.
        if (isLoading) {
            progress.show();
        } else progress.dismiss();
    }
}
