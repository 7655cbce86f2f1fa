/*
 * Pages fragments for a pager from two parallel lists, one of fragments and one of tab titles,
 * that share positions. getItem and getCount read the fragment list, and getPageTitle reads the
 * title list. The add and remove methods change both lists and then call notifyDataSetChanged so
 * the pager re-reads its pages.
 */
package com.app.main.framework

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.app.main.framework.baseview.BaseFragment

/**
 * CommonFragmentPagerAdapter
 * Fragment 普通适配器
 *
 */
class CommonFragmentPagerAdapter : FragmentPagerAdapter {
    /**
     * Fragment列表
     */
    private val mFragments = ArrayList<BaseFragment>()

    /**
     * Tab标题列表
     */
    private val mTitles = ArrayList<String>()

    /**
     * 构造方法
     *
     * @param fm fm
     */
    constructor(fm: FragmentManager) : super(fm)

    /**
     * 构造方法
     *
     * @param fm        fm
     * @param fragments fragments
     * @param titles    titles
     */
    constructor(
        fm: FragmentManager?,
        fragments: Collection<BaseFragment>?,
        titles: List<String>?
    ) : super(fm!!) {
        // The !! operators throw a NullPointerException if fm, titles or fragments is null.
        mTitles.clear()
        mTitles.addAll(titles!!)
        mFragments.addAll(fragments!!)
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With no titles every page gets an empty title; otherwise position 2 reads mTitles[2].
        return if (mTitles.size > 0) mTitles[position] else ""
    }

    /**
     * 添加Fragment和Tab标题
     *
     * @param isManual 为true时插入到最前面
     * @param title 标题
     * @param fragment Fragment
     */
    fun addFragment(isManual: Boolean, title: String, fragment: BaseFragment) {
        // Inserting at index 0 shifts every existing page one position right, so the old page 0
        // becomes page 1.
        if (isManual) {
            mTitles.add(0, title)
            mFragments.add(0, fragment)
        } else {
            mTitles.add(title)
            mFragments.add(fragment)
        }
        notifyDataSetChanged()
    }

    /**
     * 移除Fragment和Tab标题
     *
     * @param position 位置
     */
    fun removeFragment(position: Int) {
        mTitles.removeAt(position)
        mFragments.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * 移除Fragment和Tab标题
     *
     * @param title 标题
     * @param fragment Fragment
     */
    fun removeFragment(title: String, fragment: BaseFragment) {
        // Each list drops its first equal element on its own, one matched by title and the other
        // by fragment.
        mTitles.remove(title)
        mFragments.remove(fragment)
        notifyDataSetChanged()
    }
}
