/*
 * A card for a posting's auto text: up to three thumbnail images from its image list, plus a title
 * line, inflated from coverstyte2. setPosting shows one image view per list entry, up to three,
 * and hides the rest. setNul hides all three and blanks the title. The thumbnail size is fixed
 * from the hosting MainActivity when the view is built, and a tap anywhere on the card asks that
 * activity to open the posting last set.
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
import com.example.key.drawing.sqlite.Posting;

import it.sephiroth.android.library.picasso.Picasso;

public class Cover_stytle2 extends RelativeLayout {

    /**
     * Hides every image and blanks the title. The string is only stored and the posting field is
     * not cleared, so a tap still sends the last posting.
     */
    public void setNul(String nul) {
        this.nul = nul;
        cover1_coverstytle2.setVisibility(GONE);
        cover2_coverstytle2.setVisibility(GONE);
        cover3_coverstytle2.setVisibility(GONE);
        tittle_coverstyte1.setText("");
    }

    private String nul;
    public Posting getPosting() {

        return posting;
    }

    /**
     * Needs a non-null posting whose getPostingautotext and image list are non-null. Example: a
     * list of five shows entries 0 to 2 in the three slots and ignores the rest. A list of two
     * shows two images and hides the third. An empty list hides all three and clears the title.
     */
    public void setPosting(Posting posting) {
        this.posting = posting;
        if (this.posting.getPostingautotext().getImglist().size() != 0){
            if (this.posting.getPostingautotext().getImglist().size() >= 3){
                cover1_coverstytle2.setVisibility(VISIBLE);
                cover2_coverstytle2.setVisibility(VISIBLE);
                cover3_coverstytle2.setVisibility(VISIBLE);
                // All loads use the same width by height with no crop, and show the launcher icon
                // as placeholder and on error.
                Picasso.with(getContext()).load(this.posting.getPostingautotext().getImglist().get(0)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(width,height).into(cover1_coverstytle2);
                Picasso.with(getContext()).load(this.posting.getPostingautotext().getImglist().get(1)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(width,height).into(cover2_coverstytle2);
                Picasso.with(getContext()).load(this.posting.getPostingautotext().getImglist().get(2)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(width,height).into(cover3_coverstytle2);
            }else  if (this.posting.getPostingautotext().getImglist().size() >=2 && this.posting.getPostingautotext().getImglist().size()< 3 ){
                cover1_coverstytle2.setVisibility(VISIBLE);
                cover2_coverstytle2.setVisibility(VISIBLE);
                cover3_coverstytle2.setVisibility(GONE);
                Picasso.with(getContext()).load(this.posting.getPostingautotext().getImglist().get(0)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(width,height).into(cover1_coverstytle2);
                Picasso.with(getContext()).load(this.posting.getPostingautotext().getImglist().get(1)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(width,height).into(cover2_coverstytle2);

            }else  if (this.posting.getPostingautotext().getImglist().size() >=1 && this.posting.getPostingautotext().getImglist().size()< 2 ){
                cover1_coverstytle2.setVisibility(VISIBLE);
                cover2_coverstytle2.setVisibility(GONE);
                cover3_coverstytle2.setVisibility(GONE);
                Picasso.with(getContext()).load(this.posting.getPostingautotext().getImglist().get(0)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(width,height).into(cover1_coverstytle2);

            }else{

                cover1_coverstytle2.setVisibility(GONE);
                cover2_coverstytle2.setVisibility(GONE);
                cover3_coverstytle2.setVisibility(GONE);

            }
        // The title is set only when the list is non-empty. The empty branch below writes an empty
        // string instead.
        tittle_coverstyte1.setText(this.posting.getPostingautotext().getAutotext_txt());
        }else {
                    cover1_coverstytle2.setVisibility(GONE);
                    cover2_coverstytle2.setVisibility(GONE);
                    cover3_coverstytle2.setVisibility(GONE);
            tittle_coverstyte1.setText("");
                }
    }

    private ImageView cover1_coverstytle2;
 private ImageView cover2_coverstytle2;
 private ImageView cover3_coverstytle2;
 private TextView tittle_coverstyte1;
 private Posting posting;
 /**
  * Example: if getwith_heigh(1) returns 1080 and getwith_heigh(2) returns 1920, each thumbnail is
  * resized to 270 by 384. Integer division drops any remainder.
  */
 private int width;
 private MainActivity activity;
 private int height;
/**
* 构造方法
 */
public Cover_stytle2(Context context) {
        super(context);
        intpaint(context);
        }

public Cover_stytle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
        }

public Cover_stytle2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intpaint(context);
        }

    //初始化view
    private void intpaint(Context context) {
        View view=View.inflate(context, R.layout.coverstyte2,this);
        // The context must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity)getContext();
        width =  activity.getwith_heigh(1)/4;
        height = activity.getwith_heigh(2)/5;
        cover1_coverstytle2 = (ImageView)view.findViewById(R.id.cover1_coverstyte2);
        cover2_coverstytle2 = (ImageView)view.findViewById(R.id.cover2_coverstyte2);
        cover3_coverstytle2 = (ImageView)view.findViewById(R.id.cover3_coverstyte2);
        tittle_coverstyte1 = (TextView)view.findViewById(R.id.tittle_coverstyte2);
        // The listener is set on the whole card and reads the posting field at click time, so it
        // sends null until setPosting has run.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.creatPostingDetails(posting);
            }
        });
        }
}
