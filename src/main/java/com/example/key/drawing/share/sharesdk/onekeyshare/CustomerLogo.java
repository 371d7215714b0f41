/*
 * Public fields hold a label, a logo bitmap and a click listener.
 */
package com.example.key.drawing.share.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
