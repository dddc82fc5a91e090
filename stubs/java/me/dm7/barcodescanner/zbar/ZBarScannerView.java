package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ZBar camera scanner view: there is no camera here, so it shows nothing and a
 * code arrives only through deliver(String), standing in for the camera reading one. As with the
 * camera, a code reaches the result handler only while the camera is started; stopCamera stops
 * it. The scan area is the centered square of three quarters of the view's smaller side.
 */
public class ZBarScannerView extends FrameLayout {
    private ResultHandler resultHandler;
    private boolean cameraStarted;
    private boolean flash;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    /**
     * There is one (absent) camera, so the id picks nothing.
     */
    public void startCamera(int cameraId) {
        startCamera();
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public boolean getFlash() {
        return flash;
    }

    /**
     * Hands a scanned code to the result handler while the camera is started; returns whether it
     * was handed over.
     */
    public boolean deliver(String contents) {
        if (!cameraStarted || resultHandler == null) {
            return false;
        }
        resultHandler.handleResult(new Result(contents));
        return true;
    }

    public int getWidthScan() {
        return Math.min(getWidth(), getHeight()) * 3 / 4;
    }

    public int getHeightScan() {
        return getWidthScan();
    }

    public int getLeftScan() {
        return (getWidth() - getWidthScan()) / 2;
    }

    public int getTopScan() {
        return (getHeight() - getHeightScan()) / 2;
    }

    public interface ResultHandler {
        void handleResult(Result result);
    }
}
