/*
 * Feeds a ViewPager with message-center fragments and tab titles kept in its own lists, which are
 * copied once at construction. When the fragment manager returns a different fragment that is not
 * yet added, instantiateItem swaps in the fragment for that position.
 */
package com.alnofen.zhiting.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.alnofen.zhiting.entity.mine.MessageCenterTabBean
import com.alnofen.zhiting.fragment.MessageCenterItemFragment

class MessageCenterFragmentPagerAdapter(
    private val fm: FragmentManager,
    fragments: Collection<MessageCenterItemFragment>,
    titles: List<MessageCenterTabBean>) : FragmentPagerAdapter(fm) {
    /**当前需要显示的fragment的集合*/
    private val mFragments: MutableList<MessageCenterItemFragment> = mutableListOf()
    private val mTitles: MutableList<MessageCenterTabBean> = mutableListOf()
    init {
        mTitles.clear()
        mTitles.addAll(titles)

        mFragments.clear()
        mFragments.addAll(fragments)
    }
    /**获取指定位置的fragment*/
    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        val tag = fragment.tag
        // 复用的fragment不是当前位置的fragment且未添加时，替换为当前位置的fragment
        if (fragment != getItem(position) && !fragment.isAdded) {
            // The old fragment is removed and the current one is added under the same tag, so the
            // superclass finds it in later tag lookups. commitAllowingStateLoss avoids an
            // exception if state was already saved.
            val ft = fm.beginTransaction()
            ft.remove(fragment)
            ft.add(container.id, getItem(position), tag)
            ft.attach(getItem(position))
            ft.commitAllowingStateLoss()
            return getItem(position)
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are indexed by page position, so a non-empty title list needs an entry for each
        // fragment. An empty list gives every tab an empty title.
        return if (mTitles.isNotEmpty()) mTitles[position].name else ""
    }

}
