/*
 * Serves a fixed list of AngelListItemFragment pages, one per list entry, and only the current
 * page is moved to the resumed state.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelrotia.matchmaker.hongniang.fragment.AngelListItemFragment

/**
 * 发布过的爱心列表ViewPagerAdapter
 */
class PublishAngelListAdapter(fm: FragmentManager, var fragments: List<AngelListItemFragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the list's own instance; the adapter calls this only when no fragment for that
        // position already exists in the manager.
        return fragments.get(position)
    }
}
