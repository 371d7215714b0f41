/*
 * Creates a loading Dialog that shares dialoglayout and the Dialog_FS style with MLikeDiaLog but
 * plays the pragress animation. The caller receives it unshown and must show and dismiss it.
 */
package com.example.key.drawing.customcontrols;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.key.drawing.R;

public class MProgressDiaLog {
    public static Dialog createLoading(Context context, Resources resources){
        View v = LayoutInflater.from(context).inflate(R.layout.dialoglayout,null);
        ImageView imageView = (ImageView)v.findViewById(R.id.Dialog_Ima);
        // The cast fails with ClassCastException unless pragress is an animation-list drawable.
        AnimationDrawable aniDrawable = (AnimationDrawable)resources.getDrawable(R.drawable.pragress);
        imageView.setImageDrawable(aniDrawable);
        aniDrawable.start();
        Dialog alertDialog = new Dialog(context,R.style.Dialog_FS);
        alertDialog.setContentView(v);
        return alertDialog;
    }
}
