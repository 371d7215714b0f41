/*
 * Paints the crop overlay from just the two paddings and the current size: four mask strips around
 * the frame and a stroked outline on it. It lines up with ClipZoomImageView's frame only when both
 * views get the same paddings.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * The crop frame of ClipImageLayout, drawn over the image: a dimmed mask outside the frame
 * (hPad, vPad, width - hPad, height - vPad) and a white border around it. It takes no touches.
 */
public class ClipImageBorderView extends View {

    // 裁剪框的边距，单位px
    private int mHorizontalPadding;
    private int mVerticalPadding;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBorderWidth;

    public ClipImageBorderView(Context context) {
        super(context);
        // 1dp converted to pixels, so the outline has the same physical width at every screen
        // density.
        mBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
    }

    public void setPadding(int horizontalPadding, int verticalPadding) {
        mHorizontalPadding = horizontalPadding;
        mVerticalPadding = verticalPadding;
        // Redraws at once so the new frame shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#aa000000"));
        // Top and bottom strips span the full width, and the side strips span only the height
        // between them, so no area is painted twice. Example: w 400, h 600, paddings 20 and 100
        // give two 400x100 strips and two 20x400 strips.
        canvas.drawRect(0, 0, w, mVerticalPadding, mPaint);
        canvas.drawRect(0, h - mVerticalPadding, w, h, mPaint);
        canvas.drawRect(0, mVerticalPadding, mHorizontalPadding, h - mVerticalPadding, mPaint);
        canvas.drawRect(w - mHorizontalPadding, mVerticalPadding, w, h - mVerticalPadding, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mBorderWidth);
        canvas.drawRect(mHorizontalPadding, mVerticalPadding, w - mHorizontalPadding,
                h - mVerticalPadding, mPaint);
    }
}
