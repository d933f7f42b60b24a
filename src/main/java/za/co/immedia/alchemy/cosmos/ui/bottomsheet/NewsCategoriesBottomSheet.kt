/*
 * Shows a full-screen bottom sheet that lists news categories as an expandable list. Picking a
 * parent or child item reports it to the listener and closes the sheet. The Builder collects the
 * cancelable flag, the categories and the listener into one Params object. newInstance attaches
 * that object to a new instance, which is then shown on the activity's supportFragmentManager.
 * Params lives only in memory, so onCreate dismisses any instance created without it. Back presses
 * first undo fragments pushed by loadFragment and only dismiss the sheet once that child back
 * stack is empty.
 */
package za.co.immedia.alchemy.cosmos.ui.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.adapter.ArticleCategoryExpandableAdapter
import za.co.immedia.alchemy.databinding.BottomsheetRecyclerviewBinding
import za.co.immedia.alchemy.mix.listeners.NewsCategoryActionListener
import za.co.immedia.alchemy.remote.model.news.NewsSectionResponse
import za.co.immedia.alchemy.ui.bottomsheets.FullScreenBottomSheetFragmentDialog

class NewsCategoriesBottomSheet() : FullScreenBottomSheetFragmentDialog() {

    // Lateinit variables.
    private lateinit var binding: BottomsheetRecyclerviewBinding
    /**
     * Set by newInstance before the fragment is shown, not through an arguments bundle, so it is
     * uninitialized in any instance the system recreates.
     */
    private lateinit var params: Params

    /**
     * Container class for all of the params.
     */
    private class Params {
        /**
         * Applied to isCancelable in onCreate, so a sheet built without setCancelable starts
         * non-cancelable.
         */
        var cancelable: Boolean = false
        /**
         * When this stays null, onGetCategoriesResponse returns early and the list never gets an
         * adapter.
         */
        var categories: ArrayList<NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem>? =
            null
        var listener: NewsCategoryActionListener? = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                // Returns true when a child transaction was popped, so the sheet stays open. For
                // example, after one loadFragment call, the first back press restores the previous
                // content and the second one dismisses.
                if (childFragmentManager.popBackStackImmediate()) {
                    return
                } else {
                    dismiss()
                }
            }
        }.apply {
            // The height is set only when the dialog is shown, once its bottom sheet views exist.
            setOnShowListener { dialog ->
                setupHeight(dialog as BottomSheetDialog)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance recreated by the system has no params and is dismissed.
        if (!::params.isInitialized) {
            params = Params()
            dismiss()
        }
        isCancelable = params.cancelable
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }
        // Must run after onCreateView, because it uses the binding assigned there.
        onGetCategoriesResponse(params.categories)
    }

    /**
     * This function loads our List of NewsSection items into our [BottomSheetDialog]
     * @param models List of [NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem]
     */
    private fun onGetCategoriesResponse(models: List<NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem>?) {
        if (models == null) return

        // Set up our RecyclerView.
        val linearLayoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.rvNewsSection.layoutManager = linearLayoutManager
        binding.rvNewsSection.adapter =
            ArticleCategoryExpandableAdapter(params.categories!!, { parentItem ->

                params.listener?.onCategorySelected(parentItem)
                // Every selection, parent or child, closes the sheet right after notifying the
                // listener.
                dismiss()

            }, { childItem ->

                params.listener?.onSubCategorySelected(childItem)
                dismiss()

            })
    }

    /**
     * This function will load a [Fragment].
     */
    fun loadFragment(fragment: Fragment) {

        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The four animators cover enter, exit, pop-enter and pop-exit, so going forward and going
        // back both fade.
        fragmentTransaction.setCustomAnimations(
            R.animator.fade_in,
            R.animator.fade_out,
            R.animator.fade_in,
            R.animator.fade_out
        )
        // The view with id frame_container must be in this sheet's view hierarchy for the replace
        // to succeed.
        fragmentTransaction.replace(R.id.frame_container, fragment)
        // Pushing the transaction onto the back stack is what lets onBackPressed pop it instead of
        // dismissing.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Adding the pattern to make it easier to manage this Bottom Sheet.
     */
    class Builder(private val activity: AppCompatActivity) {

        /**
         * This same object, not a copy, is handed to the sheet in show. Setters called after show
         * therefore change the params of the shown sheet.
         */
        private val params = Params()

        /**
         * This function sets whether the [BottomSheetDialog] is cancelable.
         * @param cancelable Boolean
         * @return [Builder]
         */
        fun setCancelable(cancelable: Boolean): Builder {
            params.cancelable = cancelable
            return this
        }

        /**
         * This function sets the News Section response list.
         * @param categories List of [NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem]
         * @return [Builder]
         */
        fun setCategories(categories: java.util.ArrayList<NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem>): Builder {
            params.categories = categories
            return this
        }

        fun setCategorySelectedListener(listener: NewsCategoryActionListener): Builder {
            params.listener = listener
            return this
        }

        /**
         * This function calls the Embedded Bottom Sheet Fragment from the builder function.
         */
        fun show() {
            val categoriesBottomSheet = newInstance(params = params)
            // TAG identifies the sheet in the activity's fragment manager.
            categoriesBottomSheet.show(activity.supportFragmentManager, TAG)
        }
    }

    companion object {

        private const val TAG = "NewsCategoriesBottomSheet"

        /**
         * Lets Java callers write NewsCategoriesBottomSheet.newBuilder without the Companion
         * reference.
         */
        @JvmStatic
        fun newBuilder(activity: AppCompatActivity): Builder {
            return Builder(activity)
        }

        /**
         * This function returns the [NewsCategoriesBottomSheet]
         * @param params [Params]
         */
        private fun newInstance(params: Params): NewsCategoriesBottomSheet {
            return NewsCategoriesBottomSheet().apply {
                // Assigned before show adds the fragment, so onCreate finds params initialized and
                // keeps the sheet open.
                this.params = params
            }
        }
    }
}
