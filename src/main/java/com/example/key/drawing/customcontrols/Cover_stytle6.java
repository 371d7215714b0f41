/*
 * A RelativeLayout card that inflates coverstyte6, which holds a front image and day, month, place
 * and text fields, and fills them from an ImageTxtModel. Every constructor runs intpaint before
 * returning, so setNul and setImageTxtModel can write to the child views right away.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.ImageTxtModel;

import it.sephiroth.android.library.picasso.Picasso;

public class Cover_stytle6 extends RelativeLayout {
    private ImageView fonige_coverstyte6;
    private TextView day_coverstyte6;
    private TextView moth_coverstyte6;
    private TextView place_coverstyte6;
    private TextView txt_coverstyte6;
    private  ImageTxtModel imageTxtModel;
    private String nul;

    /**
     * Blanks the four text fields; the image is not cleared.
     */
    public void setNul(String nul) {
        this.nul = nul;
        day_coverstyte6.setText("");
        moth_coverstyte6.setText("");
        place_coverstyte6.setText("");
        txt_coverstyte6.setText("");
    }

    public void setImageTxtModel(ImageTxtModel imageTxtModel) {
        this.imageTxtModel = imageTxtModel;
        // A null model is accepted here: the texts are blanked and the previous image stays in
        // place.
        if (imageTxtModel != null) {
            // The bitmap is resized to 800x500 and center-cropped into that wide frame. The
            // launcher icon serves as both the placeholder and the error image.
            Picasso.with(getContext()).load(imageTxtModel.getFrontimg()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(800, 500).centerCrop().into(fonige_coverstyte6);
            day_coverstyte6.setText(imageTxtModel.getDay());
            moth_coverstyte6.setText(imageTxtModel.getMonth());
            place_coverstyte6.setText(imageTxtModel.getPlace());
            txt_coverstyte6.setText(imageTxtModel.getText());
        }else {
            day_coverstyte6.setText("");
            moth_coverstyte6.setText("");
            place_coverstyte6.setText("");
            txt_coverstyte6.setText("");
        }
    }

    public Cover_stytle6(Context context) {
        super(context);
        intpaint(context);
    }

    public Cover_stytle6(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
    }

    public Cover_stytle6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intpaint(context);
    }

    private void intpaint(Context context) {

        // The ids below must exist in coverstyte6, otherwise findViewById returns null and the
        // later setText calls throw.
        View view = View.inflate(context, R.layout.coverstyte6, this);
        fonige_coverstyte6 = (ImageView) view.findViewById(R.id.fonige_coverstyte6);
        day_coverstyte6 = (TextView) view.findViewById(R.id.day_coverstyte6);
        moth_coverstyte6 = (TextView) view.findViewById(R.id.moth_coverstyte6);
        place_coverstyte6 = (TextView) view.findViewById(R.id.place_coverstyte6);
        txt_coverstyte6 = (TextView) view.findViewById(R.id.txt_coverstyte6);

    }
}
