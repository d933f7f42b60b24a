/*
 * Supplies a ViewPager2 with pages from fragment instances kept in insertion order; addFragment
 * appends and notifies the pager, and createFragment hands back the stored instance instead of
 * building a new one.
 */
package za.co.immedia.alchemy.ui.services

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    private val fragmentList: ArrayList<Fragment> = ArrayList()

    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
        notifyItemInserted(fragmentList.lastIndex)
    }

    fun getFragments(): List<Fragment> = fragmentList

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
