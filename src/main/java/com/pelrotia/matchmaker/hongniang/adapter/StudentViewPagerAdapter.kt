/*
 * Pages through caller-supplied fragments with matching titles; both lists must have the same
 * length, because the count comes from fragments and titles is indexed by the same position.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class StudentViewPagerAdapter(fm: FragmentManager, var titles: ArrayList<String>, val fragments: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so changes to the
        // lists take effect.
        return POSITION_NONE
    }
}
