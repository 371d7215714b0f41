/*
 * Holds the image transform in one Matrix that fit, zoom and the drag in onTouch all change; each
 * change ends in setImageMatrix, directly or through checkBorder. fit runs from setImageBitmap and
 * from every onLayout but acts once per bitmap, because mInit stays true until the next
 * setImageBitmap. The paddings must therefore be set before the first layout to shape mInitScale.
 * A touch goes to the double-tap detector first and, unless that consumes it, to the pinch
 * detector and the drag.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * The image under the crop frame of ClipImageLayout. Pinch or double tap zooms, a drag moves it;
 * the image always covers the frame (hPad, vPad, width - hPad, height - vPad), and clip() returns
 * what the frame shows.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {

    /**
     * A multiple of mInitScale, not an absolute scale: zoom stops at four times the smallest
     * scale.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    // 裁剪框的边距，单位px
    private int mHorizontalPadding;
    private int mVerticalPadding;
    // The smallest scale, at which the image just covers the frame.
    private float mInitScale = 1f;
    /**
     * Cleared only by setImageBitmap, so later layouts keep the user's zoom and position instead
     * of refitting.
     */
    private boolean mInit;
    private float mLastX, mLastY;
    private int mLastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, this);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zooms in to twice the smallest scale, or back out to it.
                float scale = getScale() < mInitScale * 2 ? mInitScale * 2 : mInitScale;
                zoom(scale / getScale(), e.getX(), e.getY());
                return true;
            }
        });
        setOnTouchListener(this);
    }

    public void setPadding(int horizontalPadding, int verticalPadding) {
        mHorizontalPadding = horizontalPadding;
        mVerticalPadding = verticalPadding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mInit = false;
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    // Scales the image to just cover the frame and centres it, once per image.
    private void fit() {
        Drawable d = getDrawable();
        if (mInit || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The larger ratio makes the image cover the frame on both axes. Example: view 400x600,
        // paddings 20 and 140, image 1000x500: the frame is 360x320 and the ratios are 0.36 and
        // 0.64, so mInitScale is 0.64 and the image becomes 640x320.
        mInitScale = Math.max((getWidth() - 2f * mHorizontalPadding) / dw,
                (getHeight() - 2f * mVerticalPadding) / dh);
        mMatrix.setScale(mInitScale, mInitScale);
        // Centres the image in the view, which also centres it on the symmetric frame; in the
        // example dx is -120 and dy is 140.
        mMatrix.postTranslate((getWidth() - dw * mInitScale) / 2, (getHeight() - dh * mInitScale) / 2);
        setImageMatrix(mMatrix);
        mInit = true;
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float x, float y) {
        float scale = getScale();
        // Clamps the step so the new scale stays between mInitScale and mInitScale * MAX_ZOOM.
        // Example: mInitScale 0.5, current scale 1.8, pinch factor 1.5: the cap is 2 / 1.8 ≈ 1.11,
        // so the scale ends at 2, not 2.7.
        factor = Math.max(mInitScale / scale, Math.min(factor, mInitScale * MAX_ZOOM / scale));
        mMatrix.postScale(factor, factor, x, y);
        checkBorder();
    }

    // Moves the image back so that it leaves no gap inside the frame, then shows the matrix.
    private void checkBorder() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        // Each axis closes at most one gap, and the left or top edge is checked first. Example: a
        // frame from 20 to 380 and an image from 35 to 700 give dx = -15, which moves the left
        // edge onto the frame.
        if (rect.left > mHorizontalPadding) {
            dx = mHorizontalPadding - rect.left;
        } else if (rect.right < getWidth() - mHorizontalPadding) {
            dx = getWidth() - mHorizontalPadding - rect.right;
        }
        if (rect.top > mVerticalPadding) {
            dy = mVerticalPadding - rect.top;
        } else if (rect.bottom < getHeight() - mVerticalPadding) {
            dy = getHeight() - mVerticalPadding - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() != null) {
            zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A consumed double tap neither reaches the pinch detector nor moves the image.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        mScaleDetector.onTouchEvent(event);
        // The drag follows the centre of all fingers; it restarts when their number changes.
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Re-anchoring when fingers are added or lifted keeps the jump of the centre point, as
        // when two fingers become one, from being read as a drag.
        if (count != mLastPointerCount) {
            mLastPointerCount = count;
            mLastX = x;
            mLastY = y;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    checkBorder();
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Makes the next touch re-anchor even if it uses the same finger count.
                mLastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * 裁剪图片: the part of the view inside the frame, at screen resolution.
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, mVerticalPadding,
                getWidth() - 2 * mHorizontalPadding, getHeight() - 2 * mVerticalPadding);
    }
}
