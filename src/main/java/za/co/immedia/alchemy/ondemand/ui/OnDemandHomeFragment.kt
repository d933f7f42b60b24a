/*
 * Hosts the on-demand section for one tab: a search field above a pager holding a video page and
 * an audio page, each included only when its feed value is not "0". The feed flags are set in
 * onAttach. onViewCreated then fetches the activity-scoped SharedViewModel before setting up the
 * search field, pager and audio/video switch, because the search field and pager use it. Searches
 * go to the shared view model and are also stored on HomeActivity, so the pager can seed the view
 * model with the last query when the view is rebuilt.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProvider

import java.util.Objects

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.databinding.FragmentOnDemandHomeBinding
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel
import za.co.immedia.alchemy.ondemand.adapter.FragmentTabFragmentAdapter
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible
import za.co.immedia.alchemy.utils.Utils

class OnDemandHomeFragment() : BaseFragment() {

    // The tab is kept in the arguments so a fragment the system recreates still has it.
    constructor(mixTab: MixedTabSettings) : this() {
        arguments = Bundle().apply { putSerializable("mix_tab", mixTab) }
    }

    private val mixTab by lazy { requireArguments().getSerializable("mix_tab") as MixedTabSettings }
    private lateinit var binding: FragmentOnDemandHomeBinding
    private var videoEnable: Boolean = false
    private var audioEnable: Boolean = false
    private lateinit var sharedViewModel: SharedViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a feed value of exactly "0" turns a media type off; these flags decide both which
        // pages exist and which switch options show.
        videoEnable = mixTab.feed != "0"
        audioEnable = mixTab.secondFeed != "0"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnDemandHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so each fragment in that activity asking for SharedViewModel
        // gets this same instance; it must be assigned before the setup calls below use it.
        sharedViewModel =
            ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        setupSearchView()
        setupViewPager()
        setupAudioVideoSwitch()
        // Registered after setupViewPager, so the audio check made there for tabs without video
        // does not move the pager.
        binding.rgSbcAudioVideo.setOnCheckedChangeListener { group, optionId ->
            when (optionId) {
                R.id.rb_audio -> binding.vpOnDemandHome.currentItem = 1
                R.id.rb_video -> binding.vpOnDemandHome.currentItem = 0
            }
        }
    }

    private fun setupAudioVideoSwitch() {
        when {
            audioEnable -> binding.rbAudio.visible()
            !audioEnable -> binding.rbAudio.gone()
        }
        when {
            videoEnable -> binding.rbVideo.visible()
            !videoEnable -> binding.rbVideo.gone()
        }
    }

    private fun setupViewPager() {
        // Seeds the view model with the query kept on HomeActivity, so a rebuilt view starts from
        // the last search; the cast fails if the host is another activity.
        sharedViewModel.searchedText((requireActivity() as HomeActivity).searchQuery)
        val adapter = FragmentTabFragmentAdapter(this)
        if (mixTab.downloads) {
            DbHelper.getInstance().offlinePodcastRepo()
            OfflineContentDbCache.getInstance().init()
        }
        // Video is added before audio, so with both on, video is page 0 and audio page 1, the
        // indexes the radio listener uses.
        if (videoEnable) {
            adapter.addFragment(OnDemandVideoHomeFragment(mixTab), "")
        }
        if (audioEnable) {
            adapter.addFragment(OnDemandAudioHomeFragment(mixTab), "")
        }
        binding.vpOnDemandHome.isUserInputEnabled = false
        binding.vpOnDemandHome.adapter = adapter
        binding.vpOnDemandHome.currentItem = 0
        if (!videoEnable) {
            binding.rbAudio.setChecked(true)
        }
    }

    private fun setupSearchView() {
        binding.etSearchOndemand.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text counts as empty and hides the clear button.
                val filled = s?.isNotEmpty() ?: false
                if (filled) {
                    binding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    binding.ivClearSearch.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.etSearchOndemand.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(requireActivity())
                // Trimming drops each leading and trailing character at or below a space, so "
                // news " becomes "news"; an all-space entry is ignored and the previous search
                // stays.
                val search = Objects.requireNonNull(binding.etSearchOndemand.text).toString().trim { it <= ' ' }
                if (search.isNotBlank()) {
                    sharedViewModel.searchedText(search)
                    (requireActivity() as HomeActivity).searchQuery = search
                }
                // Returning true marks the search action as handled; other editor actions return
                // false.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.ivClearSearch.setOnClickListener {
            // Clearing sends the "_CLEAR_" marker rather than the empty string the back-press path
            // sends.
            sharedViewModel.searchedText("_CLEAR_")
            (requireActivity() as HomeActivity).searchQuery = ""
            binding.etSearchOndemand.setText("")
        }
        binding.etSearchOndemand.setOnBackPressListener {
            // Back press resets the search only when the field is already empty; any text in the
            // field is kept, and the keyboard is hidden either way.
            if (Objects.requireNonNull(binding.etSearchOndemand.text).toString().isEmpty()) {
                sharedViewModel.searchedText("")
                (requireActivity() as HomeActivity).searchQuery = ""
                binding.etSearchOndemand.setText("")
            }
            Utils.hideKeyboard(requireActivity())
        }
    }
}
