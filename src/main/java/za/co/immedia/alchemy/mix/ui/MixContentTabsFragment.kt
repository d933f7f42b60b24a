/*
 * Builds a tabbed pager for one mix tab, with an "all" page first and, when the tab's settings
 * enable downloads, a second downloads page. The tab settings reach the fragment through its
 * arguments and are read lazily on first use. onCreateView inflates the binding, then
 * onViewCreated fills the pager adapter, picks the start page from network state and links the tab
 * strip to the pager.
 */
package za.co.immedia.alchemy.mix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.databinding.FragmentViewPagerTabsBinding
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.ui.adapters.DynamicTabAdapter
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.helperkit.utils.NetworkUtils

class MixContentTabsFragment() : BaseFragment() {

    // The tab is kept in the arguments so a fragment the system recreates still has it.
    constructor(mixTab: MixedTabSettings) : this() {
        arguments = Bundle().apply { putSerializable("mix_tab", mixTab) }
    }

    /**
     * requireArguments throws if the fragment has no arguments, so the no-arg constructor only
     * works when the system restores the saved bundle.
     */
    private val mixTab by lazy { requireArguments().getSerializable("mix_tab") as MixedTabSettings }

    private lateinit var binding: FragmentViewPagerTabsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentViewPagerTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    private fun setupTabs() {
        val adapter = DynamicTabAdapter(this)
        adapter.addFragment(MixContentFragment.newInstance(mixTab), R.string.all)
        if (mixTab.downloads) {
            // Both singletons are touched before the downloads page is created, so they are set up
            // before that fragment uses them.
            DbHelper.getInstance().offlinePodcastRepo()
            OfflineContentDbCache.getInstance().init()

            adapter.addFragment(MixContentDLCFragment.newInstance(mixTab, true), R.string.downloads)
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            // With only the "all" page there is one tab, so the strip is hidden.
            binding.tabLayout.visibility = View.GONE
        }
        binding.viewPager.adapter = adapter
        // When offline, open the downloads tab
        if (!NetworkUtils.isOnline(requireContext()) && mixTab.downloads) {
            // Index 1 is the downloads page because it is added second; false jumps there without
            // a scroll animation.
            binding.viewPager.setCurrentItem(1, false)
        }
        // The mediator reads the pager's adapter when attached, so this must come after the
        // adapter is assigned; each tab's label comes from the title stored with its fragment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getTitle(position)
        }.attach()
    }

}
