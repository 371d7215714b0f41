/*
 * Pages the main screen's fragments straight from a caller-supplied list, so the page order is the
 * list order.
 */
package com.example.key.drawing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter_main extends FragmentPagerAdapter {
    /*主界面的碎片容器*/
    private List<Fragment> list_Zhu;

    public PageAdapter_main(FragmentManager fm, List<Fragment> list_Zhu) {
        super(fm);
        this.list_Zhu = list_Zhu;
    }

    /**
     * Leaves list_Zhu null, so getItem and getCount work only after the two-argument constructor.
     */
    public PageAdapter_main(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return list_Zhu.get(position);
    }

    @Override
    public int getCount() {
        return list_Zhu.size();
    }
}
