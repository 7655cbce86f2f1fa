/*
 * Wraps FragmentManager transactions in two styles, each method opening and committing its own
 * transaction. Flow adds a fragment to a container, optionally hiding the previous one, and pushes
 * each step onto the back stack. Layer adds a set of fragments together with one visible, then
 * switches between them by show and hide without the back stack. After recreation, restoreInstance
 * refills the caller's list from the manager, and isCurrent tells whether a page is the visible
 * one.
 */
package com.app.main.framework.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.app.main.framework.baseview.BaseFragment

class FragmentCompat {
    // 1.处理流程的方式:
    object Flow {

        @JvmOverloads
        fun add(fragmentManager: FragmentManager,containerId: Int,to: Fragment) {
            start(fragmentManager,containerId ,null,to)
        }

        @JvmOverloads
        fun add(savedInstanceState: Bundle?,fragmentManager: FragmentManager,containerId: Int,to: Fragment) {
            // Adds only on a first start, because after recreation the manager restores its
            // fragments itself and adding again would duplicate them.
            if (savedInstanceState==null) {
                add(fragmentManager,containerId ,to)
            }
        }

        @JvmOverloads
        fun toggle(fragmentManager: FragmentManager,containerId: Int,from :Fragment?,to:Fragment) {
            start(fragmentManager,containerId ,from,to)
        }

        @SuppressLint("Recycle")
        private fun start(fragmentManager: FragmentManager,containerId: Int,from :Fragment?,to:Fragment) {
            // The class name serves as both fragment tag and back-stack name, so two instances of
            // one class share a tag.
            val classTag = to.javaClass.name
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            // containerId 替换的父容器
            if (from==null) {
                transaction.add(containerId ,to ,classTag)
            } else {
                transaction.add(containerId ,to ,classTag)
                // from stays attached but hidden, so popping the back stack undoes both the add
                // and the hide.
                transaction.hide(from)
            }
            //将当前的 fragment 生命周期 入栈
            transaction.addToBackStack(classTag)
            transaction.commit()

        }
    }
    // 2.处理图层的方式

    object Layer {
        fun init(fragmentManager: FragmentManager,containerId:Int,showPosition: Int, fragments: List<Fragment>) {
            val transaction = fragmentManager.beginTransaction()
            fragments.forEachIndexed { index, fragment ->
                transaction.add(containerId, fragment, fragment.javaClass.name)
                // With three fragments and showPosition 1, fragments 0 and 2 are hidden; a
                // showPosition outside the list hides all of them.
                if (index != showPosition) {
                    transaction.hide(fragment)
                } else {
                    // Called directly before commit, so the shown fragment gets this callback even
                    // though no hide happened.
                    fragment.onHiddenChanged(false)
                }
            }
            transaction.commit()
        }

        /**
         * 恢复界面
         */
        fun restoreInstance(fragmentManager: FragmentManager, myFragment:MutableList<Fragment>) {
            val fragments = fragmentManager.fragments
            // Cleared first, so the list ends holding only the manager's BaseFragment instances in
            // its order, or nothing.
            myFragment.clear()
            if (fragments.size > 0) {
                fragments.forEach {
                    if (it is BaseFragment) {
                        myFragment.add(it)
                    }
                }
            }
        }

        /**
         * 切换界面 Fragment
         */
        @JvmOverloads
        fun toggle(fragmentManager: FragmentManager?,hideFragment: Fragment?, showFragment: Fragment) {
            if (fragmentManager == null) return
            if (showFragment === hideFragment) return
            val transaction = fragmentManager.beginTransaction().show(showFragment)
            if (hideFragment != null) {
                transaction.hide(hideFragment)
            } else {
                // Without hideFragment, every other fragment in the manager is hidden so
                // showFragment is the only visible one.
                val fragments = fragmentManager.fragments
                if (fragments.size > 0) {
                    fragments.forEach {
                        if (it != null && it !== showFragment) {
                            transaction.hide(it)
                        }
                    }
                }
            }
            transaction.commit()
        }

        /**
         * 判断是否在当前界面
         */
        fun isCurrent(fragmentManager: FragmentManager, currentPage: Fragment): Boolean {
            val fragments = fragmentManager.fragments
            if (fragments.size > 0) {
                for (fragment in fragments) {
                    // Compares by identity, so the result is true only if this exact instance is
                    // attached here and not hidden.
                    if (fragment != null && !fragment.isHidden && fragment === currentPage) return true
                }
            }
            return false
        }
    }

}
