/*
 * Holds the scene pages in a list that the adapter owns. updateFragments swaps the whole list and
 * notifies the pager.
 */
package com.alnofen.zhiting.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alnofen.zhiting.fragment.SW8SceneItemFragment

/**
 * The scene pages; updateFragments replaces every page.
 */
class SW8SceneFragmentStatePagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragments: MutableList<SW8SceneItemFragment> = ArrayList()

    fun updateFragments(fragments: List<SW8SceneItemFragment>) {
        mFragments.clear()
        mFragments.addAll(fragments)
        notifyDataSetChanged()
    }

    /**
     * position must be below getCount, or the list index throws.
     */
    override fun getItem(position: Int): Fragment = mFragments[position]

    override fun getCount(): Int = mFragments.size

    /**
     * Every page is reported as POSITION_NONE, so after notifyDataSetChanged the pager drops all
     * pages and rebuilds them from the new list.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
