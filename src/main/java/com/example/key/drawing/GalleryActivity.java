/*
 * Shows a picture grid and a crop screen as two fragments that take turns in one container.
 * onCreate reads the image path list from the launching intent and adds a grid fragment with that
 * list, unless the fragment manager already holds one tagged "gallery". CreatCippingFragment hides
 * the grid and the back bar and adds a crop fragment for one path. Buck_Gallery removes that crop
 * fragment and shows the grid again, so it relies on clippingFragment having been set first. The
 * back button ends the activity with RESULT_CANCELED and extra "tag" = "1".
 */
package com.example.key.drawing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.key.drawing.Fragment.ClippingFragment;
import com.example.key.drawing.Fragment.GalleryFragment;

import java.util.ArrayList;

//gridview的显示
public class GalleryActivity extends AppCompatActivity {

    private ImageView buck;//返回按钮
    private RelativeLayout Gallery_buckLayout;//返回按钮layout布局文件
    private FragmentManager fragmentManager2;//定义添加fragment的fragmentManager对象
    private  GalleryFragment galleryFragment;//定义galleryFragment对象 ，显示所以的图片
    private  ClippingFragment clippingFragment;//定义clippingFragment对象，裁剪图片

    private GridView Gallery;
    private String imag;
    private ArrayList<String> list_image;//保存传过来的数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        list_image=new ArrayList<String>();
        // Replaces the list made on the line above, so the value here is whatever the intent
        // carries under "ima", which is null when that extra is absent.
        list_image=this.getIntent().getStringArrayListExtra("ima");
        fragmentManager2 = this.getSupportFragmentManager();
        buck= (ImageView) this.findViewById(R.id.Gallery_buck);
        Gallery_buckLayout= (RelativeLayout) this.findViewById(R.id.Gallery_buckLayout);

        // A recreated activity gets its fragments back from the fragment manager; only a new one
        // adds the gallery.
        galleryFragment=(GalleryFragment)fragmentManager2.findFragmentByTag("gallery");
        // Needed so that Buck_Gallery has a fragment to remove when the activity is recreated
        // while the crop screen is open.
        clippingFragment=(ClippingFragment)fragmentManager2.findFragmentByTag("clipping");
        if (galleryFragment==null) {
            CreatGalleryFragment();
        }

        buck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent = new Intent();
                mintent.putExtra("tag", "1");
                GalleryActivity.this.setResult(RESULT_CANCELED, mintent);
                GalleryActivity.this.finish();
            }
        });
    }

    public void CreatGalleryFragment(){
        galleryFragment=new GalleryFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putStringArrayList("imagelist", list_image);
        galleryFragment.setArguments(bundle1);
        // The tag "gallery" is the one onCreate looks up, which keeps a recreated activity from
        // adding a second grid.
        fragmentManager2.beginTransaction().add(R.id.fragmentconter,galleryFragment,"gallery").commit();
    }

    public void CreatCippingFragment(String ImaUri){
        // The back bar stays hidden while cropping; Buck_Gallery is what makes it visible again.
        Gallery_buckLayout.setVisibility(View.GONE);
        clippingFragment=new ClippingFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("image", ImaUri);
        clippingFragment.setArguments(bundle1);
       // Hide and add are two separate commits. They run in the order they were committed, so the
       // grid is hidden before the crop fragment appears.
       fragmentManager2.beginTransaction().hide(galleryFragment).commit();
        fragmentManager2.beginTransaction().add(R.id.fragmentconter,clippingFragment,"clipping").commit();
    }

    public void Buck_Gallery(){
        Gallery_buckLayout.setVisibility(View.VISIBLE);
        // Removing the crop fragment, rather than hiding it, means the next CreatCippingFragment
        // call starts from a new instance.
        fragmentManager2.beginTransaction().remove(clippingFragment).commit();
        fragmentManager2.beginTransaction().show(galleryFragment).commit();

    }
}
