/*
 * Builds the Wi-Fi configuration screen. It initialises ConfigWifiCache, colours part of a hint
 * text, and shows two ConfigWifiListFragment pages in a ViewPager tied to a TabLayout. The nested
 * adapter serves the fragments in the order they were added and takes their tab labels from a
 * fixed pair of titles.
 */
package com.alnofen.zhiting.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.app.main.framework.baseview.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.alnofen.zhiting.R
import com.alnofen.zhiting.fragment.ConfigWifiListFragment
import com.alnofen.zhiting.utils.ConfigWifiCache

class ConfigWifiActivity : BaseActivity() {

    @JvmField
    @BindView(R.id.tv_add)
    var tvAdd: TextView? = null

    @JvmField
    @BindView(R.id.tab_wifi)
    var tabWifi: TabLayout? = null

    @JvmField
    @BindView(R.id.view_pager)
    var viewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.tv_tips)
    var tvTips: TextView? = null

    private var fragmentList = ArrayList<ConfigWifiListFragment>()
    override fun getLayoutId(): Int {
        return R.layout.activity_config_wifi
    }

    override fun initUI() {
        super.initUI()
        setTitleCenter("配网WIFI")
        // Called before any fragment is created, so the cache is initialised before a page is
        // built.
        ConfigWifiCache.init()
        val spanText = SpannableString("所有WIFI信息都已采用加密保存")
        val hisFlag = "#2DA3F6"
        // The span covers the last four characters. The text is 16 characters long, so it runs
        // from index 12 to 16, with the start included and the end excluded.
        spanText.setSpan(ForegroundColorSpan(Color.parseColor(hisFlag)),
                spanText.length - 4,
                spanText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTips?.text = spanText

        // Order matters here: position 0 gets the fragment built with 1 and the title "2.4G-WIFI",
        // and position 1 gets the one built with 2 and "5G-WIFI".
        fragmentList.add(ConfigWifiListFragment.newInstance(1))
        fragmentList.add(ConfigWifiListFragment.newInstance(2))

        viewPager?.adapter = ViewPagerAdapter(supportFragmentManager, fragmentList)
        // The tabs take their labels from the adapter's getPageTitle.
        tabWifi?.setupWithViewPager(viewPager)
    }

    class ViewPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<ConfigWifiListFragment>) :
        FragmentPagerAdapter(fm) {

        /**
         * There are only two titles, so a third fragment in the list would make getPageTitle throw
         * an index error.
         */
        private val titles = arrayOf("2.4G-WIFI", "5G-WIFI")

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles.get(position)
        }
    }
}
