/*
 * Shows a two-page intro in a ViewPager, where a view on the second page asks TestActivity to open
 * login. Both pages are inflated here and handed to GuidePageAdapter as a list.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.key.drawing.R;
import com.example.key.drawing.TestActivity;
import com.example.key.drawing.adapter.GuidePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends Fragment{

    private ViewPager mViewPager;

    private List<View> mViews;

    private View mStartView;

    private TestActivity activity;

    private GuidePageAdapter myViewPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          View rootview=inflater.inflate(R.layout.fragment_guide,container,false);
        activity=(TestActivity)getActivity();
        mViewPager = (ViewPager) rootview.findViewById(R.id.guideViewPager);
        mViews=new ArrayList<View>();

            // Pages are inflated without a parent and added to mViews in order, guide1 first.
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.guide1, null, false);
            mViews.add(view1);

            View view2 = LayoutInflater.from(getContext()).inflate(R.layout.guide2, null, false);
            // Only guide2 holds buttonblankview, so the way to login sits on the second page.
            mStartView=view2.findViewById(R.id.buttonblankview);
            mViews.add(view2);

            myViewPagerAdapter=new GuidePageAdapter(mViews);
            mViewPager.setAdapter(myViewPagerAdapter);
            mStartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping hands control to CreatLogin on the hosting TestActivity.
                    activity.CreatLogin();
                }
            });

        return rootview;
    }


}
