package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the sliding layer: a FrameLayout that is open (in place) or closed (moved toward
 * the side it sticks to, so that only the offset distance stays in view). Opening and closing
 * happen at once and tell the listener before and after. There is no dragging here.
 */
public class SlidingLayer extends FrameLayout {
    /**
     * setStickTo value of a layer at the bottom; any other value sticks it to the top.
     */
    public static final int STICK_TO_BOTTOM = -4;

    private boolean opened;
    private int offsetDistance;
    private int stickTo = STICK_TO_BOTTOM;
    private OnInteractListener listener;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * smoothAnim is accepted, but the layer moves at once.
     */
    public void openLayer(boolean smoothAnim) {
        if (opened) {
            return;
        }
        if (listener != null) {
            listener.onOpen();
        }
        opened = true;
        updatePosition();
        if (listener != null) {
            listener.onOpened();
        }
    }

    public void closeLayer(boolean smoothAnim) {
        if (!opened) {
            return;
        }
        if (listener != null) {
            listener.onClose();
        }
        opened = false;
        updatePosition();
        if (listener != null) {
            listener.onClosed();
        }
    }

    /**
     * How much of a closed layer stays in view, in pixels.
     */
    public void setOffsetDistance(int offsetDistance) {
        this.offsetDistance = offsetDistance;
        updatePosition();
    }

    /**
     * Nothing here shows the layer as a preview, so the distance goes unused.
     */
    public void setPreviewOffsetDistance(int previewOffsetDistance) {
    }

    /**
     * The layer cannot be dragged here either way.
     */
    public void setSlidingEnabled(boolean slidingEnabled) {
    }

    public void setStickTo(int stickTo) {
        this.stickTo = stickTo;
        updatePosition();
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePosition();
    }

    private void updatePosition() {
        int distance = opened ? 0 : Math.max(0, getHeight() - offsetDistance);
        setTranslationY(stickTo == STICK_TO_BOTTOM ? distance : -distance);
    }

    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }
}
