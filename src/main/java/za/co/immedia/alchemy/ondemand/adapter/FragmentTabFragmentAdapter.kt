/*
 * Holds the pages of a ViewPager2 as fragment instances, with their tab titles, in two parallel
 * lists. addFragment and removeFragment change both lists at the same index, so a title always
 * matches its fragment's position.
 */
package za.co.immedia.alchemy.ondemand.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val mFragmentList: MutableList<Fragment> = ArrayList()
    private val mFragmentTitleList: MutableList<String> = ArrayList()
    fun getTabTitle(position: Int): String {
        return mFragmentTitleList[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    fun removeFragment(position: Int) {
        mFragmentList.removeAt(position)
        mFragmentTitleList.removeAt(position)
    }

    fun getFragment(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getItemCount(): Int {
        return mFragmentList.size
    }

    /**
     * Returns the stored instance rather than a new one, so each page's fragment is the one passed
     * to addFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }
}
