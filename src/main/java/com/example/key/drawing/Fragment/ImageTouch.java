/*
 * Shows the details of a Posting passed in the arguments under "posting". Category 2 shows its
 * HTML page in a WebView, and category 1 shows its images in a ViewPager; any other category shows
 * neither. Each pager image opens a full-screen dialog with a zoomable PhotoView that loads the
 * same address again and closes on a tap. The WebView is stopped and destroyed together with the
 * fragment.
 */
package com.example.key.drawing.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.MPageAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask_Bitmap;
import com.example.key.drawing.customcontrols.State_stytle1;
import com.example.key.drawing.sqlite.Posting;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageTouch extends Fragment {
    private ViewPager viewPager;
    private WebView webView;
    private State_stytle1 state_stytle1;
    private Posting posting;
    //分类为2 webview   分类1  图片浏览
    private List<String> imgIdArray;//图片地址集合
    private List<ImageView> mImageViews;
    private PhotoViewAttacher photoViewAttacher;
    private PagerAdapter pageAdapter;
    private String CSDN;
    private MainActivity activity;
    private ViewPager DialogPager;
    private ImageView PDF_back;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_postingdetails, container, false);
        activity = (MainActivity) getActivity();
        activity.stopTob_bottom();
        // Read as a Serializable, so the caller must store the Posting under this same key.
        posting = (Posting) getArguments().getSerializable("posting");
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpage_postingdetail);
        state_stytle1 = (State_stytle1) rootView.findViewById(R.id.state1_postingdetails);
        webView = (WebView) rootView.findViewById(R.id.webview_postingdetails);
        PDF_back = (ImageView) rootView.findViewById(R.id.PDF_back);

        CSDN = activity.getCSDN();
        imgIdArray = new ArrayList<>();

        PDF_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        if (posting != null) {
            // The status view gets the posting before either display is chosen, so it is filled in
            // for every category.
            state_stytle1.setPosting(posting);
            if (posting.getCategary() == 2) {
                webView.setVisibility(View.VISIBLE);
                //启用支持javascript
                WebSettings s = webView.getSettings();
                s.setBuiltInZoomControls(true);
                s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                s.setUseWideViewPort(true);
                s.setLoadWithOverviewMode(true);
                s.setSavePassword(true);
                s.setSaveFormData(true);
                s.setJavaScriptEnabled(true);
                // enable navigator.geolocation
                s.setGeolocationEnabled(true);
                s.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
                // enable Web Storage: localStorage, sessionStorage
                s.setDomStorageEnabled(true);
                webView.requestFocus();
                // The stored HTML address is loaded with the query app=0 appended as it stands.
                webView.loadUrl(posting.getPostingexhibition().getHtml()+"?app=0");
            } else if (posting.getCategary() == 1) {
                viewPager.setVisibility(View.VISIBLE);
                mImageViews = new ArrayList<>();
                // Creates one ImageView per image address and stores its index as the tag, so the
                // click listener knows which address to open.
                for (int i = 0; i < posting.getPostingautotext().getImglist().size(); i++) {
                    imgIdArray.add(posting.getPostingautotext().getImglist().get(i));
                    final ImageView imageview = new ImageView(getActivity());
                    imageview.setTag(i);
                    // Picasso loads a 600 by 600 center-cropped thumbnail and shows the launcher
                    // icon while loading and on error.
                    Picasso.with(getActivity()).load(imgIdArray.get(i)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(600, 600).centerCrop().into(imageview);
                    imageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            int postion = (Integer) imageview.getTag();
                            View diagloView = LayoutInflater.from(getActivity()).inflate(R.layout.mydialog, null);
                            PhotoView ima = (PhotoView) diagloView.findViewById(R.id.mydiaglo_imageview1);
                            // The dialog loads the original address again through
                            // MyAsyncTask_Bitmap instead of reusing the cropped thumbnail.
                            new MyAsyncTask_Bitmap(imgIdArray.get(postion), ima).execute();
                            // The attacher field is replaced each time a dialog opens; its only
                            // use is a tap listener that closes the dialog.
                            photoViewAttacher = new PhotoViewAttacher(ima);
                            photoViewAttacher
                                    .setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                                        @Override
                                        public void onPhotoTap(View view, float x, float y) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.setContentView(diagloView);
                            dialog.show();
                        }
                    });
                    mImageViews.add(imageview);
                }

                // The adapter is built only after the loop has filled mImageViews, so it receives
                // every page at once.
                pageAdapter = new MPageAdapter(mImageViews);

                viewPager.setAdapter(pageAdapter);
            }
        } else {
            // A missing posting leaves both the pager and the WebView hidden and only logs the
            // case.
            Log.e("帖子详情上个页面没有传过来", "帖子详情上个页面没有传过来");
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the WebView in onDestroy rather than in onDestroyView, so it outlives
        // the view until the fragment itself is destroyed.
        webView.stopLoading();
        webView.destroy();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
