/*
 * Shows a full-screen bottom sheet where the reader adjusts article text size and line spacing,
 * previewing the changes on two sample text views and saving them to shared preferences. Callers
 * build it through Builder, which fills a Params object that newInstance hands straight to the
 * fragment before it is shown. Each slider change or reset tap updates the previews, stores the
 * value and notifies the optional listener. Fragments opened through loadFragment sit on the child
 * back stack, which the back button unwinds before it closes the sheet.
 */
package za.co.immedia.alchemy.cosmos.ui.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.BottomSheetArticleAppearanceBinding
import za.co.immedia.alchemy.ui.bottomsheets.FullScreenBottomSheetFragmentDialog
import za.co.immedia.alchemy.ui.listeners.ArticleAppearanceActionListener
import za.co.immedia.alchemy.utils.cosmos_utils.setArticleTextSize
import za.co.immedia.helperkit.utils.SharedPreferenceManager

class ArticleAppearanceBottomSheet() : FullScreenBottomSheetFragmentDialog() {

    private lateinit var binding: BottomSheetArticleAppearanceBinding
    /**
     * Held only in memory and never written to the fragment's arguments, so it is set only for
     * sheets created by newInstance.
     */
    private lateinit var params: Params

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            // Back first pops a child fragment pushed by loadFragment; the sheet is dismissed only
            // when the child back stack is empty.
            override fun onBackPressed() {
                if (childFragmentManager.popBackStackImmediate())
                    return
                dismiss()
            }
        }

        // The height is set once the dialog is showing, when its views exist.
        dialog.setOnShowListener { setupHeight(it as BottomSheetDialog) }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance recreated by the system has no params and is dismissed.
        if (!::params.isInitialized) {
            params = Params()
            dismiss()
        }

        // Defaults to false, so the sheet cannot be cancelled by outside taps or back unless the
        // builder enabled it.
        isCancelable = params.cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetArticleAppearanceBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.titleTextView.text = getString(R.string.article_appearance)

        val preferences = SharedPreferenceManager(view.context)
        // A stored value of 0 means the user has not chosen a value yet
        if (preferences.getFloat("article_text_size") != 0.0f){
            // The heading preview is always 4 larger than the sample, e.g. a stored 16 gives a
            // heading of 20 and a sample of 16.
            binding.tvTextView.setArticleTextSize((preferences.getFloat("article_text_size") + 4))
            binding.tvSampleText.setArticleTextSize(preferences.getFloat("article_text_size"))
            binding.slTextSize.value = preferences.getFloat("article_text_size")
        }

        if (preferences.getFloat("article_line_spacing") != 0.0f){
            binding.slLineSpacing.value = preferences.getFloat("article_line_spacing")
            // The first argument is extra spacing added to each line and the multiplier of 1.0
            // leaves the normal height unscaled, so only the stored value changes the spacing.
            binding.tvTextView.setLineSpacing(preferences.getFloat("article_line_spacing"), 1.0f)
            binding.tvSampleText.setLineSpacing(preferences.getFloat("article_line_spacing"), 1.0f)
        }

        // Both sliders follow the same steps: update both previews, persist the value, then notify
        // the listener, which may be null.
        binding.slLineSpacing.addOnChangeListener { _, newValue, _ ->
            binding.tvTextView.setLineSpacing(newValue, 1.0f)
            binding.tvSampleText.setLineSpacing(newValue, 1.0f)
            preferences.setFloat("article_line_spacing", newValue)
            params.listener?.onArticleAppearanceUpdated()
        }

        binding.slTextSize.addOnChangeListener { _, newValue, _ ->
            binding.tvTextView.setArticleTextSize((newValue + 4))
            binding.tvSampleText.setArticleTextSize(newValue)
            preferences.setFloat("article_text_size", newValue)
            params.listener?.onArticleAppearanceUpdated()
        }
        // Resets the size to 14 and the heading to 18, keeping the same offset of 4 used for the
        // slider.
        binding.tvSystemDefaultSize.setOnClickListener {
            binding.tvTextView.setArticleTextSize(18f)
            binding.tvSampleText.setArticleTextSize(14f)
            binding.slTextSize.value = 14f
            preferences.setFloat("article_text_size", 14f)
            params.listener?.onArticleAppearanceUpdated()


        }
        // Resets the line spacing to 6, matching the slider, the previews and the stored
        // preference.
        binding.tvSystemDefaultSpace.setOnClickListener {
            binding.tvTextView.setLineSpacing(6f, 1.0f)
            binding.tvSampleText.setLineSpacing(6f, 1.0f)
            binding.slLineSpacing.value = 6f
            preferences.setFloat("article_line_spacing", 6f)
            params.listener?.onArticleAppearanceUpdated()

        }

    }

    /**
     * Each fragment replaces the content of frame_container and is added to the back stack, so the
     * back handler in onCreateDialog can return to the previous one.
     */
    fun loadFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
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
     * Shared by reference between Builder and the sheet, so setter calls made after show still
     * affect the live sheet.
     */
    private class Params {
        var cancelable = false
        var listener: ArticleAppearanceActionListener? = null
    }

    /**
     * Chain the setters, then call show, which adds the sheet to the activity's fragment manager
     * under TAG.
     */
    class Builder(private val activity: AppCompatActivity) {

        private val params = Params()

        fun setCancelable(cancelable: Boolean): Builder {
            params.cancelable = cancelable
            return this
        }

        fun show() {
            newInstance(params).show(
                activity.supportFragmentManager,
                TAG
            )
        }

        fun setArticleAppearanceActionListener(listener: ArticleAppearanceActionListener) : Builder{
            params.listener = listener
            return this
        }


    }


    companion object {
        private const val TAG = "ArticleAppearanceBottomSheet"

        @JvmStatic
        fun newBuilder(activity: AppCompatActivity): Builder {
            return Builder(activity)
        }

        /**
         * Assigns params directly rather than through an arguments Bundle, which is why onCreate
         * checks whether params was set.
         */
        private fun newInstance(params: Params): ArticleAppearanceBottomSheet {
            val bottomSheet = ArticleAppearanceBottomSheet()
            bottomSheet.params = params
            return bottomSheet
        }
    }

}
