/*
 * Backs a paged billboard view: each SmartBillboardModel in the list becomes one page, serialized
 * to JSON through AppHelper and handed to the fragment factory that matches its billboardType.
 * Because it extends FragmentStatePagerAdapter with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages
 * out of reach may be destroyed with their state saved, and only the visible fragment is resumed.
 */
package za.co.immedia.smartbillboards.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.SmartBillboardModel
import za.co.immedia.smartbillboards.fragments.AudioBillboardFragment
import za.co.immedia.smartbillboards.fragments.PassiveBillboardFragment
import za.co.immedia.smartbillboards.fragments.PhoneBillboardFragment
import za.co.immedia.smartbillboards.fragments.PollBillboardFragment
import za.co.immedia.smartbillboards.fragments.SurveyBillboardFragment
import za.co.immedia.smartbillboards.fragments.UrlBillboardFragment
import za.co.immedia.smartbillboards.fragments.VideoBillboardFragment

class SmartBillboardAdapter(fm: FragmentManager, private val billboards: List<SmartBillboardModel>) : FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
{

    override fun getCount(): Int
    {
        return billboards.size
    }

    /**
     * Runs only when the pager needs a fresh fragment for a page, so each billboard is serialized
     * again whenever its page is rebuilt. Any type not listed, including one added to the enum
     * later, falls through to the URL fragment.
     */
    override fun getItem(position: Int): Fragment
    {
        return  when(billboards[position].billboardType)
        {
            SmartBillboardModel.BillboardType.AUDIO -> AudioBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            SmartBillboardModel.BillboardType.PHONE -> PhoneBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            SmartBillboardModel.BillboardType.POLL -> PollBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            SmartBillboardModel.BillboardType.SURVEY -> SurveyBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            SmartBillboardModel.BillboardType.VIDEO -> VideoBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            SmartBillboardModel.BillboardType.PASSIVE -> PassiveBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            else -> UrlBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
        }
    }


    override fun getPageTitle(position: Int): CharSequence? {
        // The title is just the zero-based index, so the first page reads "0".
        return position.toString()
    }
    /**
     * The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing page
     * fragments instead of recreating them.
     */
    override fun getItemPosition(`object` : Any) : Int {
        return super.getItemPosition(`object`)
    }
}
