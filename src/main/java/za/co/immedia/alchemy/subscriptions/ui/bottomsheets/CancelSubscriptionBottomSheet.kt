/*
 * Shows a bottom sheet that asks the user to confirm cancelling a subscription and, on
 * confirmation, opens the Play Store subscriptions page for the product. Callers get a Builder
 * from newBuilder, set the product id, expiry date and cancelable flag on a Params object, then
 * call show. show hands that Params to a new fragment through newInstance. The fragment reads
 * Params only when its view is created and when its buttons are tapped.
 */
package za.co.immedia.alchemy.subscriptions.ui.bottomsheets

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.BottomSheetCancelSubscriptionBinding
import za.co.immedia.alchemy.ui.bottomsheets.FullScreenBottomSheetFragmentDialog

class CancelSubscriptionBottomSheet : FullScreenBottomSheetFragmentDialog() {

    private lateinit var binding: BottomSheetCancelSubscriptionBinding
    private var params: Params? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext()) {}
        // Height is set in the show listener, after the sheet exists on screen, using setupHeight
        // from the parent class.
        dialog.setOnShowListener { setupHeight(dialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCancelSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing expiry date fills the message placeholder with an empty string instead of the
        // text "null".
        binding.message.text = getString(R.string.cancel_subscription_message,
            params?.expiryDate ?: "")
        binding.buttonBack.setOnClickListener { dismiss() }
        binding.buttonCancel.setOnClickListener {
            dismiss()
            // Without a product id the sheet is still dismissed, but nothing is opened.
            val productId = params?.productId ?: return@setOnClickListener
            // Opens the Play Store subscription management page for this product
            val url = String.format(
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                productId,
                "com.example.app"
            )
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    class Params {
        var productId: String? = null
        var expiryDate: String? = null
        /**
         * Copied to isCancelable in newInstance. It defaults to false, so back presses and outside
         * taps don't dismiss the sheet unless the builder turns it on.
         */
        var cancelable: Boolean = false
    }

    class Builder(private val activity: AppCompatActivity) {
        /**
         * The same object is passed by reference to each fragment that show builds, so calling
         * show twice gives two sheets sharing one Params.
         */
        private val params = Params()

        fun setProductId(productId: String?) = apply {
            params.productId = productId
        }

        fun setCancelable(cancelable: Boolean)  = apply {
            params.cancelable = cancelable
        }

        fun setExpiryDate(expiryDate: String) = apply {
            params.expiryDate = expiryDate
        }

        fun show() {
            val bottomSheet = newInstance(params)
            bottomSheet.show(activity.supportFragmentManager, TAG)
        }
    }

    companion object {
        const val TAG = "CancelSubscriptionBottomSheet"

        fun newBuilder(activity: AppCompatActivity) = Builder(activity)

        private fun newInstance(params: Params): CancelSubscriptionBottomSheet {
            val fragment = CancelSubscriptionBottomSheet()
            fragment.params = params
            fragment.isCancelable = params.cancelable
            return fragment
        }
    }
}
