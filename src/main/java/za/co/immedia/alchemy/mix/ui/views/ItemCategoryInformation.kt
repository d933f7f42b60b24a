/*
 * Shows a text description for an on-demand segment. onCreateView inflates the binding, then
 * onViewCreated fills the description from the mix item or from the segment passed in the
 * arguments. After that, a description ViewModel scoped to the hosting activity can replace the
 * text: an empty value hides the text view, and any other value shows it and hides the heading.
 */
package za.co.immedia.alchemy.mix.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import za.co.immedia.alchemy.databinding.OndemandCategoryDescriptionBinding
import za.co.immedia.alchemy.mix.viewmodels.PlayingItemDescriptionViewModel
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible

class ItemCategoryInformation : BaseFragment() {
    
    private lateinit var binding: OndemandCategoryDescriptionBinding
    private var mixItem: MixContentModel? = null
    /**
     * Read lazily from the arguments, so the fragment must be built through getInstance;
     * requireArguments throws if no arguments were set.
     */
    private val parent by lazy { requireArguments().getSerializable("parent") as MixFeedMenuModel.Segment }
    private lateinit var playingItemDescriptionViewModel: PlayingItemDescriptionViewModel

    companion object {
        fun getInstance(parent: MixFeedMenuModel.Segment): ItemCategoryInformation {
            return ItemCategoryInformation().apply {
                // Kept in the arguments so a fragment the system recreates still has it.
                arguments = Bundle().apply { putSerializable("parent", parent) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OndemandCategoryDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // A null mixItem makes this comparison false, so the segment's own description is shown
        // with the heading hidden.
        if (mixItem?.contentType == "Audio") {
            binding.tvDescription.text = mixItem?.meta?.description
            binding.descriptionHeading.visible()
        } else {
            binding.tvDescription.text = parent.description
            binding.descriptionHeading.gone()
        }
        
        // Scoped to the activity, so other components of that activity share this ViewModel's
        // description; observing with viewLifecycleOwner stops updates once this view is
        // destroyed.
        playingItemDescriptionViewModel = ViewModelProvider(requireActivity())[PlayingItemDescriptionViewModel::class.java]
        playingItemDescriptionViewModel.description.observe(viewLifecycleOwner) { description ->
            if (description.isNullOrEmpty()) {
                binding.tvDescription.text = ""
                binding.tvDescription.gone()
            } else {
                binding.tvDescription.text = description
                binding.descriptionHeading.gone()
                binding.tvDescription.visible()
            }
        }
    }
}
