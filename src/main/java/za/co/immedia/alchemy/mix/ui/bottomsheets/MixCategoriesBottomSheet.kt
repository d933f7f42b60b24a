/*
 * Presents a full-screen bottom sheet in which the user walks down a category tree and picks an
 * entry, whose title and id go to MixCategoryActionListener after the sheet is dismissed. Builder
 * collects Params, and show creates the sheet through newInstance, which hands those Params to the
 * instance before it is shown. onCreate reads cancelable from them, and onViewCreated either uses
 * the supplied categories or asks MixContentViewModel to fetch them. The first root's children
 * appear in a MixCategoryChildListFragment. Picking a child that has children pushes a second list
 * onto the child back stack, which the back press pops before dismissing.
 */
package za.co.immedia.alchemy.mix.ui.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.BottomSheetMixCategoriesBinding
import za.co.immedia.alchemy.mix.listeners.MixCategoryActionListener
import za.co.immedia.alchemy.mix.ui.MixCategoryChildListFragment
import za.co.immedia.alchemy.mix.viewmodels.MixContentViewModel
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel
import za.co.immedia.alchemy.ui.bottomsheets.FullScreenBottomSheetFragmentDialog

/**
 * Categories bottomsheet showing a category tree.
 * Categories passed via params are shown directly; otherwise they are fetched
 * through [MixContentViewModel].
 *
 * @property[binding] For view binding.
 * @property[params] @see [Params]
 *
 */
class MixCategoriesBottomSheet() : FullScreenBottomSheetFragmentDialog() {

    private lateinit var binding: BottomSheetMixCategoriesBinding
    private lateinit var params: Params

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                // Back first pops the child back stack, returning from the second-level list to
                // the first. It closes the sheet only when there is nothing left to pop.
                if (!childFragmentManager.popBackStackImmediate()) dismiss()
            }
        }.apply {
            setOnShowListener {
                setupHeight(this as BottomSheetDialog)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // params is set by newInstance before the fragment is attached, so it is available here;
        // an instance recreated by the system does not have it and is dismissed.
        if (!::params.isInitialized) {
            params = Params()
            // Fallback Params keep the reads below from hitting an uninitialized lateinit while
            // the dismiss takes effect.
            dismiss()
        }
        isCancelable = params.cancelable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetMixCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }

        val viewModel = ViewModelProvider(this).get(MixContentViewModel::class.java)
        // Use categories passed via params if present, otherwise fetch them.
        viewModel.categoriesData.observe(viewLifecycleOwner, {
            // Values from the observer count as remote, so only fetched categories trigger
            // onCategoriesRetrieved. Supplied categories are passed with isRemote false.
            onGetCategoriesResponse(it, true)
        })
        // A null or an empty supplied list both lead to a fetch, so setCategories(emptyList())
        // still calls getCategories.
        if (params.categories != null && params.categories!!.isNotEmpty()) {
            onGetCategoriesResponse(params.categories, false)
        } else {
            viewModel.getCategories()
        }
    }

    private fun onGetCategoriesResponse(
        models: List<CategoriesDataModel>?,
        isRemote: Boolean
    ) {
        // The early return on null also skips hiding the skeleton at the end.
        if (models == null) return

        if (isRemote) params.listener?.onCategoriesRetrieved(models)

        if (models.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            // Only the first model serves as the root; any further root categories are not shown.
            val categories = models[0]
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.frame_container,
                    MixCategoryChildListFragment
                        .newInstance(
                            categories.title,
                            categories.id,
                            categories.children,
                            this
                        ) { child ->
                            val id = child.id
                            val name = child.title

                            // A child with null or no children is a leaf: the sheet closes and
                            // reports its title and id. Otherwise a second-level list is pushed,
                            // and any tag chosen there is reported the same way without going
                            // deeper.
                            if (child.children == null || child.children.isEmpty()) {
                                dismiss()
                                params.listener?.onCategorySelected(name, id)
                            } else {
                                val fragment =
                                    MixCategoryChildListFragment.newInstance(
                                        name,
                                        id,
                                        child.children,
                                        this
                                    ) { tag ->
                                        val tagId = tag.id
                                        val tagName = tag.title
                                        dismiss()
                                        params.listener?.onCategorySelected(tagName, tagId)
                                    }
                                // Unlike the root replace above, this push goes on the back stack,
                                // so back returns to the first level.
                                loadFragment(fragment)
                            }
                        })
                .commit()
        }
        // Hidden in both the empty and the non-empty case once a non-null list arrives.
        binding.skeletonLayout.visibility = View.GONE
    }

    fun loadFragment(fragment: Fragment) {
        // Fades the new list into frame_container and records the change on the back stack with no
        // name, so popBackStackImmediate in the dialog undoes it.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.fade_in,
                R.animator.fade_out,
                R.animator.fade_in,
                R.animator.fade_out
            )
            .replace(R.id.frame_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Every setter writes into the single Params this builder owns and returns the builder for
     * chaining. show hands this same Params object, not a copy, to the new sheet.
     */
    class Builder(private val activity: AppCompatActivity) {
        private val params = Params()
        fun setCancelable(cancelable: Boolean): Builder {
            params.cancelable = cancelable
            return this
        }

        fun setCategories(categories: List<CategoriesDataModel>): Builder {
            params.categories = categories
            return this
        }

        fun setCategorySelectedListener(listener: MixCategoryActionListener): Builder {
            params.listener = listener
            return this
        }

        fun show() {
            // The sheet is added to the activity's supportFragmentManager under TAG.
            newInstance(params).show(activity.supportFragmentManager, TAG)
        }
    }

    private class Params {
        /**
         * Defaults: not cancelable, no categories (so they are fetched), and no listener (so a
         * selection only dismisses).
         */
        var cancelable = false
        var categories: List<CategoriesDataModel>? = null
        var listener: MixCategoryActionListener? = null
    }

    companion object {
        private const val TAG = "MixCategoriesBottomSheet"

        @JvmStatic
        fun newBuilder(activity: AppCompatActivity) = Builder(activity)

        /**
         * The sheet is meant to be built through the builder with params set.
         */
        private fun newInstance(params: Params) = MixCategoriesBottomSheet().apply {
            // Params is set as a plain field rather than through fragment arguments, which is why
            // onCreate checks ::params.isInitialized.
            this.params = params
        }
    }
}
