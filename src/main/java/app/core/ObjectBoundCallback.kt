/*
 * Configures each tab that TabLayoutMediator sets up: it inflates a title view, takes its text
 * from the fragment's tabTitles at the tab's position, and records the view in the fragment's
 * tabItems.
 */
package app.core

import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotia.read.R
import com.calvotia.read.ui.fragment.TabLibraryFragment

class ObjectBoundCallback(val primary: Any?, val secondary: Any?) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Both constructor values are cast on every call, so a value of the wrong type throws
        // here.
        val fragment = primary as TabLibraryFragment
        val inflater = secondary as LayoutInflater
        val tabItem = inflater.inflate(R.layout.item_tab_title, null) as TextView
        tabItem.text = fragment.tabTitles[position]
        tab.setCustomView(tabItem)
        fragment.tabItems.add(tabItem)  // 将TabItem视图存入列表
    }
}
