/*
 * A RelativeLayout card that inflates the coverstyte5 layout, which holds a cover image and three
 * text views, then fills them from one of three data sources. Each constructor runs intpaint
 * first, so the child views exist before any setter is called. The setters share those views and
 * overwrite one another, so the last setter called decides what is shown. setImageTxtModel changes
 * only the image and the abstract, leaving the title and category from an earlier call.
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
import com.example.key.drawing.sqlite.ListExhibitionBean;
import com.example.key.drawing.sqlite.Posting;

import it.sephiroth.android.library.picasso.Picasso;

public class Cover_stytle5 extends RelativeLayout {
    private ImageView cover_coverstytle5;
    private TextView tittle_coverstyte5;
    private TextView abstract_coverstyte5;
    private TextView catage_coverstyte5;
    private ListExhibitionBean listExhibitionBean;
    private Posting posting;
    private ImageTxtModel imageTxtModel;
    private String nul;

    /**
     * Switches the card to an empty state with a fixed message in the title and a blank abstract
     * and category, while the image keeps whatever it last showed.
     */
    public void setNul(String nul) {
        this.nul = nul;
        tittle_coverstyte5.setText("暂时还什么都没有!!!");
        abstract_coverstyte5.setText("");
        catage_coverstyte5.setText("");
    }

    public void setImageTxtModel(ImageTxtModel imageTxtModel) {
        this.imageTxtModel = imageTxtModel;
        // Picasso shows the launcher icon while loading and on failure, then resizes the bitmap to
        // 100x100 and center-crops it to fill that size. There is no null check, so imageTxtModel
        // must not be null.
        Picasso.with(getContext()).load(imageTxtModel.getFrontimg()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(100, 100).centerCrop().into(cover_coverstytle5);
        abstract_coverstyte5.setText(imageTxtModel.getText());
    }

    public void setListExhibitionBean(ListExhibitionBean listExhibitionBean) {
        this.listExhibitionBean = listExhibitionBean;
        // This is the same loading chain, but at 600x600.
        Picasso.with(getContext()).load(listExhibitionBean.getFrontpage()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(600, 600).centerCrop().into(cover_coverstytle5);
        tittle_coverstyte5.setText(listExhibitionBean.getExhibitionname());
        abstract_coverstyte5.setText(listExhibitionBean.getAbstracttext());
        catage_coverstyte5.setText(listExhibitionBean.getLabel());
    }

    public void setPosting(Posting posting) {
        this.posting = posting;
        // Only the nested exhibition supplies the image, title and abstract; without it the texts
        // are blanked and the cover keeps its previous image.
        if (posting.getPostingexhibition() != null) {
            Picasso.with(getContext()).load(posting.getPostingexhibition().getFrontimg()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(350, 350).centerCrop().into(cover_coverstytle5);
            tittle_coverstyte5.setText(posting.getPostingexhibition().getExhibition_name());
            abstract_coverstyte5.setText(posting.getPostingexhibition().getAbstracttext());
            // The category comes from the posting itself, not from the exhibition.
            catage_coverstyte5.setText(String.valueOf(posting.getCategary()));
        } else {
            tittle_coverstyte5.setText("");
            abstract_coverstyte5.setText("");
            catage_coverstyte5.setText("");
        }
    }

    public Cover_stytle5(Context context) {
        super(context);
        intpaint(context);
    }

    public Cover_stytle5(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
    }

    public Cover_stytle5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intpaint(context);
    }

    private void intpaint(Context context) {

        // Passing this as the root attaches the layout to this view and returns this, so the
        // lookups below search its children.
        View view = View.inflate(context, R.layout.coverstyte5, this);
        cover_coverstytle5 = (ImageView) view.findViewById(R.id.cover_coverstyte5);
        tittle_coverstyte5 = (TextView) view.findViewById(R.id.tittle_coverstyte5);
        abstract_coverstyte5 = (TextView) view.findViewById(R.id.abstract_coverstyte5);
        catage_coverstyte5 = (TextView) view.findViewById(R.id.catage_coverstyte5);


    }
}
