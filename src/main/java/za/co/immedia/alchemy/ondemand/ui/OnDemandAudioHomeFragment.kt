/*
 * Shows an on-demand audio section as a pager whose first page is the audio list for the given tab
 * and, when that tab allows downloads, a second page of downloaded content. The tab settings
 * travel in the arguments and are read lazily once the view exists. setupViewPager builds the
 * adapter, links the tab strip to the pager, and hides the strip when only one page is present.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.databinding.FragmentOndemandAudioAndVideoHomeBinding
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.mix.ui.MixContentDLCFragment
import za.co.immedia.alchemy.ondemand.adapter.FragmentTabFragmentAdapter
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.ui.base.BaseFragment

class OnDemandAudioHomeFragment() : BaseFragment() {

    // The tab is kept in the arguments so a fragment the system recreates still has it.
    constructor(mixTab: MixedTabSettings) : this() {
        arguments = Bundle().apply { putSerializable("mix_tab", mixTab) }
    }

    /**
     * Read on first use, which is during setupViewPager; requireArguments throws if the fragment
     * was created without arguments, and the cast fails if the stored value is not a
     * MixedTabSettings.
     */
    private val mixTab by lazy { requireArguments().getSerializable("mix_tab") as MixedTabSettings }
    private lateinit var binding: FragmentOndemandAudioAndVideoHomeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is not attached here because the fragment manager adds it to the container
        // itself.
        binding = FragmentOndemandAudioAndVideoHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        binding.tlHomeDownload.tabGravity = TabLayout.GRAVITY_FILL
        val adapter = FragmentTabFragmentAdapter(this)
        // The Home page is always added first, so it sits at position 0, the page the pager opens
        // on.
        adapter.addFragment(OnDemandAudioListFragment(mixTab), getString(R.string.Home))
        if (mixTab.downloads) {
            adapter.addFragment(
                MixContentDLCFragment.newInstance(mixTab, false),
                getString(R.string.downloads),
            )
            DbHelper.getInstance().offlinePodcastRepo()
            OfflineContentDbCache.getInstance().init()
        } else {
            // With downloads off the pager holds a single page, so the tab strip has nothing to
            // switch between.
            binding.tlHomeDownload.visibility = View.GONE
        }
        // Swiping is off, so the page changes only through the tab strip.
        binding.vpHomeDownload.isUserInputEnabled = false
        binding.vpHomeDownload.adapter = adapter
        binding.vpHomeDownload.currentItem = 0
        // Attached after the adapter is set, since the mediator needs an adapter to build one tab
        // per page; titles come from the strings passed to addFragment.
        TabLayoutMediator(
            binding.tlHomeDownload,
            binding.vpHomeDownload,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = adapter.getTabTitle(position)
            },
        ).attach()
        binding.tlHomeDownload.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.vpHomeDownload.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                /* No-Impl */
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                /* No-Impl */
            }
        })
    }
}
