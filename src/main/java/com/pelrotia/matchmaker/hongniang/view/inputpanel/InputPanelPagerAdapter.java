/*
 * Feeds a ViewPager from a fixed list of fragments with matching titles, and builds an icon-only
 * tab view for each position.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrotia.matchmaker.R;

import java.util.List;

public class InputPanelPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private Context context;

    /**
     * The fragments and titles lists are kept as passed and must line up by index; getPageTitle
     * fails for any position past the end of titles.
     */
    public InputPanelPagerAdapter(FragmentManager fm, Context context,
                                  List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Tab icons by position. With three entries, getTabView works only for positions 0 to 2.
     */
    private Integer[] icons = {R.drawable.dyzem21, R.drawable.ic_shanmeng1, R.drawable.ic_shanmeng2};

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_emotion_input_panel, null);
        ImageView tv = v.findViewById(R.id.image);
        tv.setImageResource(icons[position]);
        return v;
    }
}
