/*
 * A card that shows a cover image with title, abstract and label text, inflated from coverstyte1.
 * It can be filled from a Posting, a ListExhibitionBean or an ImageTxtModel, and each one uses its
 * own image size. setNul blanks the texts. Image sizes are read from the hosting MainActivity at
 * construction, and a tap on the image asks that activity to open the details of the last posting
 * set.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.ImageTxtModel;
import com.example.key.drawing.sqlite.ListExhibitionBean;
import com.example.key.drawing.sqlite.Posting;

import it.sephiroth.android.library.picasso.Picasso;

public class Cover_stytle1 extends RelativeLayout {
    private MainActivity activity;
    private RelativeLayout Layout;
/**
 * Clears only the three text views. The image and the layout's visibility stay as the last setter
 * left them, and the string is only stored.
 */
public void setNul(String nul) {
        this.nul = nul;
        tittle_coverstyte1.setText("");
        abstract_coverstyte1.setText("");
        catage_coverstyte1.setText("");
    }
    public ImageTxtModel getImageTxtModel() {
        return imageTxtModel;
    }

    /**
     * Loads the front image as a 100 by 100 center crop, with the launcher icon as placeholder and
     * error image. Only the abstract text is set, so the title and label keep their earlier
     * values.
     */
    public void setImageTxtModel(ImageTxtModel imageTxtModel) {
        this.imageTxtModel = imageTxtModel;
        Picasso.with(getContext()).load(imageTxtModel.getFrontimg()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(100,100).centerCrop().into(cover_coverstytle1);
        abstract_coverstyte1.setText(imageTxtModel.getText());

    }

    public ListExhibitionBean getListExhibitionBean() {

        return listExhibitionBean;
    }

    public void setListExhibitionBean(ListExhibitionBean listExhibitionBean) {
        this.listExhibitionBean = listExhibitionBean;
        // Exhibition covers use a fixed 600x600 center crop instead of the screen-derived width
        // and height.
        Picasso.with(getContext()).load(listExhibitionBean.getFrontpage()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(600,600).centerCrop().into(cover_coverstytle1);
        // Title, abstract and label all come from the bean. The posting field is not changed, so a
        // tap still opens the last posting set.
        tittle_coverstyte1.setText(this.listExhibitionBean.getExhibitionname());
        abstract_coverstyte1.setText(this.listExhibitionBean.getAbstracttext());
        catage_coverstyte1.setText(this.listExhibitionBean.getLabel());
    }

    public Posting getPosting() {

        return posting;
    }

    /**
     * The posting must not be null, because getPostingexhibition is called on it at once.
     */
    public void setPosting(Posting posting) {
        this.posting = posting;
     // getPostingexhibition() decides the whole layout. When it is null, the layout is set to
     // GONE until a later posting with one shows it again.
     if(posting.getPostingexhibition()!=null){
         Layout.setVisibility(VISIBLE);
         // Resized to width by height without a crop. For example, with getwith_heigh(2) at 1920,
         // height is 640.
         Picasso.with(getContext()).load(posting.getPostingexhibition().getFrontimg()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(width,height).into(cover_coverstytle1);
         tittle_coverstyte1.setText(this.posting.getPostingexhibition().getExhibition_name());
         abstract_coverstyte1.setText(this.posting.getPostingexhibition().getAbstracttext());
         catage_coverstyte1.setText(this.posting.getPostingexhibition().getLabel());
     }else{
         Layout.setVisibility(GONE);
            
     }

    }

    private Posting posting;
    private ListExhibitionBean listExhibitionBean;
    private ImageTxtModel imageTxtModel;
    /**
     * Pixel size used only by setPosting: the full getwith_heigh(1) and a third of
     * getwith_heigh(2), read once in intpaint.
     */
    private int width;
    private int height;
    private ImageView cover_coverstytle1;
    private TextView tittle_coverstyte1;
    private TextView abstract_coverstyte1;
    private TextView catage_coverstyte1;

    private String nul;

    /**
* 构造方法
 */
public Cover_stytle1(Context context) {
        super(context);
        intpaint(context);
        }

public Cover_stytle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
        }

public Cover_stytle1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intpaint(context);
        }

    //初始化view
    private void intpaint(Context context) {
        View view=View.inflate(context, R.layout.coverstyte1,this);
        // The context must be a MainActivity, or this cast throws ClassCastException. The card can
        // therefore only be built inside that activity.
        activity = (MainActivity)getContext();
        width =  activity.getwith_heigh(1);
        height = activity.getwith_heigh(2)/3;
        Layout = (RelativeLayout)view.findViewById(R.id.Layout_coverstyte1);
        cover_coverstytle1 = (ImageView)view.findViewById(R.id.cover_coverstyte1);
        tittle_coverstyte1 = (TextView)view.findViewById(R.id.tittle_coverstyte1);
        abstract_coverstyte1 = (TextView)view.findViewById(R.id.abstract_coverstyte1);
        catage_coverstyte1=(TextView)view.findViewById(R.id.catage_coverstyte1);
        // The listener sits on the image, not on the whole card. It reads the posting field at
        // click time, so it sends null until setPosting has been called.
        cover_coverstytle1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.creatPostingDetails(posting);
            }
        });
        }
}
