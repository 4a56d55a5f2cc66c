/*
 * Builds each page fragment on demand from a FragmentPagerItems list and keeps weak references to
 * the live fragments, keyed by position. Callers can therefore reach the fragment attached at a
 * page without keeping it alive. instantiateItem records the reference and notifies the optional
 * listener, and destroyItem drops it before the base class removes the fragment. getCachedFragment
 * reads the reference back.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.pelrotia.matchmaker.hongniang.utils.PageInstantiateListener

import java.lang.ref.WeakReference

open class CustomFragmentPagerItemAdapter(context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    var pagerItems: FragmentPagerItems
    /**
     * Filled only by instantiateItem and pruned by destroyItem; an entry whose fragment has been
     * collected returns null from get().
     */
    val fragmentRefs: SparseArrayCompat<WeakReference<Fragment>>
    var listener: PageInstantiateListener? = null

    private fun getPagerItem(position: Int): FragmentPagerItem {
        return pagerItems[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragmentRefs.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return pagerItems.size
    }

    override fun getPageWidth(position: Int): Float {
        return super.getPageWidth(position)
    }

    override fun getItem(position: Int): Fragment {
        // Creates a new fragment on each call; the state adapter calls this only when it holds no
        // fragment for that position.
        return getPagerItem(position).instantiate(pagerItems.context, position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getPagerItem(position).title
    }

    fun getCachedFragment(position: Int): Fragment? {
        // Out-of-range positions, including every position when the list is empty, return null
        // instead of throwing.
        if (position < 0 || position >= count) return null
        val ref = fragmentRefs[position]
        return ref?.get()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class may return a fragment restored from saved state without calling getItem,
        // so the reference is taken from its result.
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            fragmentRefs.put(position, WeakReference(fragment))
        }
        // Notified for every instantiated page, whether or not it is a Fragment
        if (listener != null) {
            listener!!.onPageInstantiated()
        }
        return fragment
    }

    init {
        pagerItems = FragmentPagerItems(context)
        // pagerItems is new and empty at this point, so the initial capacity is zero; the array
        // grows as references are added.
        fragmentRefs = SparseArrayCompat(pagerItems.size)
    }
}
