/*
 * Shows on-demand video as a tab strip over a ViewPager2. The list page is always present, and a
 * downloads page is added only when the tab settings enable downloads. The settings come from the
 * fragment arguments and are read lazily while the pager is being set up, then passed to each
 * child page. When downloads are off the tab strip is hidden, leaving only the list page.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentOndemandAudioAndVideoHomeBinding
import za.co.immedia.alchemy.ondemand.adapter.FragmentTabFragmentAdapter
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.ui.base.BaseFragment

/**
 * The fragment holds the tab settings in its arguments, and the two child pages are built from
 * mixTab.
 */
class OnDemandVideoHomeFragment() : BaseFragment() {

    // The tab is kept in the arguments so a fragment the system recreates still has it.
    constructor(mixTab: MixedTabSettings) : this() {
        arguments = Bundle().apply { putSerializable("mix_tab", mixTab) }
    }

    /**
     * Read on first use, during setupViewPager. requireArguments throws if no arguments were set,
     * and the cast throws if the stored value is not a MixedTabSettings.
     */
    private val mixTab by lazy { requireArguments().getSerializable("mix_tab") as MixedTabSettings }
    private lateinit var binding: FragmentOndemandAudioAndVideoHomeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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
        // The order of the addFragment calls fixes the pager positions: the list is at 0 and
        // downloads, when present, at 1. The tab titles come from the same adapter by position.
        adapter.addFragment(
            OnDemandVideoListFragment(mixTab),
            getString(R.string.Home)
        )
        if (mixTab.downloads)
            adapter.addFragment(
                OnDemandVideoDownloadListFragment.newInstance(mixTab),
                getString(R.string.Downloads)
            )
        else
            binding.tlHomeDownload.visibility = View.GONE

        // Swiping between pages is off, so the page changes only when a tab is selected.
        binding.vpHomeDownload.isUserInputEnabled = false
        binding.vpHomeDownload.adapter = adapter
        binding.vpHomeDownload.currentItem = 0
        // Link the TabLayout and the ViewPager2 together
        TabLayoutMediator(
            binding.tlHomeDownload,
            binding.vpHomeDownload
        ) { tab, position ->
            tab.text = adapter.getTabTitle(position)
        }.attach()

        binding.tlHomeDownload.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions match adapter positions, so the pager shows the page added for
                // that tab.
                binding.vpHomeDownload.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }
}
