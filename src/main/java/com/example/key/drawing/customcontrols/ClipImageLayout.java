/*
 * Stacks a zoomable image view under a crop-border view, with both filling the layout, and gives
 * them the same padding in pixels. Callers set the picture with setBitmap and get the cropped
 * bitmap from clip, which passes the work to the zoom view.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

// 裁剪图片控件
public class ClipImageLayout extends RelativeLayout{

	private ClipZoomImageView mZoomImageView;
	private ClipImageBorderView mClipImageView;
	private Bitmap bitmap;

	// 裁剪框的边距，单位dp
	private int mHorizontalPadding = 0;
	/**
	 * Margins are in dp until the constructor converts them. The horizontal margin starts at 0, so
	 * it stays 0 after conversion.
	 */
	private int mVerticalPadding = 180;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mZoomImageView = new ClipZoomImageView(context);
		mClipImageView = new ClipImageBorderView(context);
		ViewGroup.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(mZoomImageView, lp);
		// The border view is added second, so it draws on top of the image.
		this.addView(mClipImageView, lp);

		// 计算padding的px
		mHorizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, mHorizontalPadding, getResources()
						.getDisplayMetrics());
		// Example: 180 dp at density 2.0 becomes 360 px. The int cast drops any fraction.
		mVerticalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, mVerticalPadding, getResources()
						.getDisplayMetrics());
		mZoomImageView.setPadding(mHorizontalPadding, mVerticalPadding);
		mClipImageView.setPadding(mHorizontalPadding, mVerticalPadding);
	}

	public void setBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
		mZoomImageView.setImageBitmap(bitmap);
	}

	/**
	 * 保存padding的值
	 */
	public void setPadding(int mHorizontalPadding, int mVerticalPadding)
	{
		// This only stores the values. The child views keep the padding set in the constructor.
		this.mHorizontalPadding = mHorizontalPadding;
		this.mVerticalPadding = mVerticalPadding;
	}

	/**
	 * 裁剪图片
	 */
	public Bitmap clip(){
		return mZoomImageView.clip();
	}

}
