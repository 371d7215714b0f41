/*
 * Shows the details of one Posting from the fragment arguments in one of three views, chosen by
 * the post's category. Category 2 loads the post's web page into the WebView under the Share_State
 * bar, 1 builds a pager of image thumbnails whose clicks open a full-screen zoomable gallery, and
 * 0 shows the abstract text under State_stytle1. Gallery images are sized from two values read
 * from the activity when the view is created. The back image hands control to the activity, and
 * onDestroy stops and destroys the WebView.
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
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.MPageAdapter;
import com.example.key.drawing.adapter.MyViewPagerAdapter;
import com.example.key.drawing.customcontrols.Share_State;
import com.example.key.drawing.customcontrols.State_stytle1;
import com.example.key.drawing.sqlite.Posting;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 帖子详情
 */

public class PostingDetailsFragment extends Fragment{
    private ViewPager viewPager;
    private WebView webView;
    private State_stytle1 state_stytle1;//顶部的布局
    private Share_State share_state;
    private Posting posting;//接受帖子的详情界面

    private MainActivity activity;
    private String CSDN;
    private TextView Txt;
    private ImageView PDF_back;

    /**
     * Thumbnail views for the category 1 pager, created only in that branch.
     */
    private List<ImageView> mImageViews;
    /**
     * Image URLs shared by the thumbnail pager and every gallery dialog opened from it.
     */
    private List<String> imgIdArray;
    /**
     * Pages of the open gallery; a field so the tap listeners can clear it when the dialog closes.
     */
    private List<PhotoView> Dialog_list;
    private MyViewPagerAdapter viewPagerAdapter;
    private PhotoViewAttacher photoViewAttacher;

    private PagerAdapter pageAdapter;
    /**
     * Target size for gallery images, computed once per view creation.
     */
    private int width,height;//屏幕宽高



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_postingdetails, container, false);

        // The cast requires MainActivity as host; the width and height below also come from it.
        activity = (MainActivity) getActivity();

        width = activity.getwith_heigh(1);
        // The height is half of what the activity returns; with 1080 and 1920 returned the gallery
        // images are resized to 1080 by 960.
        height = activity.getwith_heigh(2)/2;

        activity.stopTob_bottom();

        // Requires an arguments bundle, read without a null check; a missing "posting" extra is
        // handled below.
        posting = (Posting) getArguments().getSerializable("posting");

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpage_postingdetail);
        state_stytle1 = (State_stytle1) rootView.findViewById(R.id.state1_postingdetails);//顶部的布局

        webView = (WebView) rootView.findViewById(R.id.webview_postingdetails);

        PDF_back = (ImageView) rootView.findViewById(R.id.PDF_back);
        Txt = (TextView) rootView.findViewById(R.id.Txt_postingdetails);

        share_state = (Share_State) rootView.findViewById(R.id.state2_postingdetails);

        CSDN = activity.getCSDN();
        imgIdArray = new ArrayList<>();
        // Both lists start empty here so they are never null in the click handlers.
        Dialog_list = new ArrayList<>();

        PDF_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        // Without a post only a message is logged and the view is returned with no section made
        // visible.
        if (posting != null) {

            // Category 2 is a web post, 1 an image post, 0 a text post; any other value matches no
            // branch.
            if (posting.getCategary() == 2) {
                /**http**/
                share_state.setVisibility(View.VISIBLE);
                share_state.setPosting(posting);
                webView.setVisibility(View.VISIBLE);

                // Wide viewport with overview mode fits the page to the screen width, and built-in
                // zoom lets the user enlarge it.
                WebSettings settings = webView.getSettings();
                settings.setBuiltInZoomControls(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSavePassword(true);
                settings.setSaveFormData(true);
                settings.setJavaScriptEnabled(true);
                class JsObject {
                    @JavascriptInterface
                    public String toString() {
                        return "injectedObject";
                    }
                }
                // Page script can reach this object as "injectedObject", limited to its
                // @JavascriptInterface methods, here only toString.
                webView.addJavascriptInterface(new JsObject(), "injectedObject");
                // enable navigator.geolocation
                settings.setGeolocationEnabled(true);
                settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
                // enable DOM storage API features
                settings.setDomStorageEnabled(true);
                // request focus for the webview
                webView.requestFocus();
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        return super.onJsAlert(view, url, message, result);
                    }
                });
                // Returning true after loading the URL here keeps followed links inside this
                // WebView.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                // Builds the address by appending the parameter, so x.html loads as x.html?app=0.
                webView.loadUrl(posting.getPostingexhibition().getHtml()+"?app=0");
            } else if (posting.getCategary() == 1) {
                state_stytle1.setVisibility(View.VISIBLE);
                state_stytle1.setPosting(posting);
                viewPager.setVisibility(View.VISIBLE);

                /**图片**/
                mImageViews = new ArrayList<ImageView>();
                // Copied into the field so click handlers can reach every image URL, not only the
                // tapped one.
                imgIdArray.addAll(posting.getPostingautotext().getImglist());

                for (int i = 0; i < imgIdArray.size(); i++) {
                    final ImageView imageview = new ImageView(getActivity());
                    // The index tag tells the click handler which gallery page to open; the first
                    // thumbnail is tag 0.
                    imageview.setTag(i);
                    Picasso.with(getActivity())
                            .load(imgIdArray.get(i))
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .resize(600, 600)
                            .centerCrop()
                            .into(imageview);

                    imageview.setOnClickListener(new View.OnClickListener() {//放大
                        @Override
                        public void onClick(View v) {

                            // Read from the tag because the loop counter cannot be captured inside
                            // the listener.
                            int position = (int) imageview.getTag();
                            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            View diagloView = LayoutInflater.from(getActivity()).inflate(R.layout.mydialog, null);

                            ViewPager dialogPage = (ViewPager) diagloView.findViewById(R.id.Dialog_ViewPage);
                            // Emptied before rebuilding because the list is shared across
                            // openings; otherwise each opening would add another full set of
                            // pages.
                            Dialog_list.clear();
                            for (int i = 0; i < imgIdArray.size(); i++) {
                                final PhotoView photoview = new PhotoView(getContext());

                                // Each gallery page is resized to the width and height computed on
                                // creation, unlike the fixed 600 by 600 thumbnails.
                                Picasso.with(getActivity())
                                        .load(imgIdArray.get(i))
                                        .resize(width,height)
                                        .into(photoview);

                                photoview.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                    @Override
                                    public void onPhotoTap(View view, float x, float y) {
                                        // Tapping any page closes the gallery and empties the
                                        // shared list.
                                        Dialog_list.clear();
                                        dialog.dismiss();
                                    }
                                });
                                Dialog_list.add(photoview);
                            }
                            viewPagerAdapter = new MyViewPagerAdapter(Dialog_list);
                            dialogPage.setAdapter(viewPagerAdapter);
                            // Only valid after setAdapter; opens the gallery on the image that was
                            // clicked.
                            dialogPage.setCurrentItem(position);

                            dialog.setContentView(diagloView);
                            Log.e("...3333...", "......");
                            dialog.show();
                        }
                    });

                    mImageViews.add(imageview);
                }

                // The thumbnail pager gets its adapter once all image views are built.
                pageAdapter = new MPageAdapter(mImageViews);
                viewPager.setAdapter(pageAdapter);
            } else if (posting.getCategary() == 0) {
                state_stytle1.setVisibility(View.VISIBLE);
                state_stytle1.setPosting(posting);
                Txt.setVisibility(View.VISIBLE);
                Txt.setText(posting.getAbstracttxt().toString());
            }
        } else {
            Log.e("帖子详情上个页面没有传过来", "帖子详情上个页面没有传过来");
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs for every category, since the WebView exists in the layout whether or not it was
        // shown; loading stops before the view is destroyed.
        webView.stopLoading();
        webView.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
