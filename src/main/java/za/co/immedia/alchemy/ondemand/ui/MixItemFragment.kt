/*
 * The header and the episode list are built from the arguments bundle that newInstance fills, and
 * the lazy properties read it on first use. onViewCreated shows the entry's own title, description
 * and picture, then gives a one-page pager the OnDemandFragment for the entry's category. Other
 * code then calls updateUI and scrollUp on the live fragment; both reach views through binding, so
 * they need the view to exist first.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentMixedOndemandBinding
import za.co.immedia.alchemy.mix.ui.OnDemandFragment
import za.co.immedia.alchemy.ondemand.adapter.FragmentTabFragmentAdapter
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.utils.loadImage

/**
 * One on-demand audio programme: a collapsing header (the row's title, the programme's picture,
 * title and description) over its episodes, an OnDemandFragment on the programme's category. The
 * header follows the episode that plays ([updateUI]) and collapses when the list jumps ([scrollUp]).
 */
class MixItemFragment : BaseFragment() {
    /**
     * Set in onCreateView, so scrollUp or updateUI called before that throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMixedOndemandBinding
    // The inputs are kept in the arguments so a fragment the system recreates still has them.
    private val mixTab by lazy { requireArguments().getSerializable("mix_tab") as MixedTabSettings }
    /**
     * A missing key gives null, which orEmpty turns into an empty string.
     */
    private val searchQuery by lazy { requireArguments().getString("query").orEmpty() }
    /**
     * Throws on first use if the key is absent, because null can't be cast to the non-null type.
     */
    private val content by lazy { requireArguments().getSerializable("content") as MixContentModel }
    private val parentTitle by lazy { requireArguments().getString("parent_title").orEmpty() }
    private val itemModel by lazy { requireArguments().getSerializable("item") as MixFeedMenuModel.Segment.ChildSegment }
    /**
     * getInt gives 0 when the key is absent.
     */
    private val position by lazy { requireArguments().getInt("position") }

    companion object {
        @JvmStatic
        fun newInstance(mixTab: MixedTabSettings, searchQuery: String, content: MixContentModel, parentTitle: String,
                        itemModel: MixFeedMenuModel.Segment.ChildSegment, position: Int,
                        parentItem: MixFeedMenuModel.Segment) = MixItemFragment().also {
            it.arguments = Bundle().apply {
                putSerializable("mix_tab", mixTab)
                putString("query", searchQuery)
                putSerializable("content", content)
                // An empty parentTitle falls back to the parent segment's title, and to "" if that
                // is null; ("", title "Shows") stores "Shows".
                putString("parent_title", parentTitle.ifEmpty { parentItem.title.orEmpty() })
                putSerializable("item", itemModel)
                putInt("position", position)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMixedOndemandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarTitle.text = parentTitle
        binding.tvTitle.text = itemModel.title
        // Without its own description the entry shows the description of the content's meta, or
        // nothing if both are null.
        binding.tvDescription.text = itemModel.description ?: content.meta?.description
        // An empty thumbnail URL falls back to the full image.
        binding.ivAudioThumb.loadImage(itemModel.thumbImage.ifEmpty { itemModel.image })
        val adapter = FragmentTabFragmentAdapter(this)
        // An empty childSegmentCategoryId falls back to the entry's id; ("", "42") gives the list
        // category "42".
        adapter.addFragment(OnDemandFragment.newInstance(mixTab, searchQuery,
                itemModel.childSegmentCategoryId.ifEmpty { itemModel.id }, position), getString(R.string.Home))
        binding.viewPager.adapter = adapter
        // The mediator names each tab after the adapter's title for it, here the single "Home"
        // tab.
        TabLayoutMediator(binding.ondemandItemTabs, binding.viewPager) { tab, i -> tab.text = adapter.getTabTitle(i) }.attach()
    }

    fun scrollUp() {
        // The second argument animates the collapse.
        binding.htabAppbar.setExpanded(false, true)
    }

    fun updateUI(model: MixContentModel) {
        // The first content entry of meta is taken as the episode that plays; it is null when meta
        // or content is null or the list is empty.
        val playing = model.meta?.content?.firstOrNull()
        binding.tvTitle.text = playing?.title ?: model.summary
        // The description order is the reverse of the title's: the model's meta description wins
        // over the episode's own.
        binding.tvDescription.text = model.meta?.description ?: playing?.description
        // The picture changes only when the episode has an image, thumbnail first, then the
        // original.
        playing?.image?.let { binding.ivAudioThumb.loadImage(it.thumbnail ?: it.original) }
    }
}
