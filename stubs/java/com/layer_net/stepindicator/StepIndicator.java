package com.layer_net.stepindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the step indicator view: a row of circles, one per step, joined by a line; the
 * steps up to the current one are filled, the others only outlined.
 */
public class StepIndicator extends View {
    private static final int COLOR = Color.parseColor("#3883cc");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stepsCount = 1;
    private int currentStepPosition;

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(COLOR);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;
        invalidate();
    }

    public void setCurrentStepPosition(int currentStepPosition) {
        this.currentStepPosition = currentStepPosition;
        invalidate();
    }

    public int getCurrentStepPosition() {
        return currentStepPosition;
    }

    /**
     * Forty dp high when the layout leaves the height open.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (float) getWidth() / stepsCount;
        float centerY = getHeight() / 2f;
        float radius = Math.min(cellWidth, getHeight()) / 4f;
        for (int i = 0; i < stepsCount; i++) {
            float centerX = cellWidth * i + cellWidth / 2;
            if (i > 0) {
                // the line from the previous circle to this one
                canvas.drawLine(centerX - cellWidth + radius, centerY, centerX - radius, centerY, paint);
            }
            paint.setStyle(i <= currentStepPosition ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
