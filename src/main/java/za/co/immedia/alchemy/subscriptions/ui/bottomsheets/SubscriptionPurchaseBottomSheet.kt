/*
 * Shows subscription plans in a full-screen bottom sheet and starts a purchase when a plan row is
 * tapped. onViewCreated creates a SubscriptionProcessor with the listener and initializes it. Once
 * connected, plans are requested, but only if the tenant config enables premium mix content. Each
 * loaded plan becomes one inflated row in the container. A successful purchase triggers a check of
 * active subscriptions, whose result is handed to the SubscriptionHelper singleton. The Builder
 * collects Params, dismiss notifies the optional dismiss listener, and setupHeight keeps the sheet
 * expanded.
 */
package za.co.immedia.alchemy.subscriptions.ui.bottomsheets

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.SkuDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.BottomSheetSubPurchaseBinding
import za.co.immedia.alchemy.databinding.SubscriptionItemViewBinding
import za.co.immedia.alchemy.subscriptions.iap.ActiveSubscription
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionProcessor
import za.co.immedia.alchemy.subscriptions.iap.exceptions.NoSubscriptionsException
import za.co.immedia.alchemy.ui.bottomsheets.FullScreenBottomSheetFragmentDialog
import za.co.immedia.alchemy.ui.bottomsheets.WebViewBottomSheet
import za.co.immedia.alchemy.ui.listeners.OnDismissDialogListener
import za.co.immedia.alchemy.ui.support.SupportActivity
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.ui.DisplayUtil
import za.co.immedia.helperkit.helper.AnalyticsHelper

class SubscriptionPurchaseBottomSheet : FullScreenBottomSheetFragmentDialog() {

    companion object {
        @JvmStatic
        fun newBuilder(activity: AppCompatActivity): Builder {
            return Builder(activity)
        }

        /**
         * Params are kept in a field rather than in the arguments Bundle, so an instance built by
         * the no-argument constructor has null params, which dismiss tolerates.
         */
        private fun newInstance(params: Params): SubscriptionPurchaseBottomSheet {
            val fragment = SubscriptionPurchaseBottomSheet()
            fragment.params = params
            return fragment
        }

        const val TAG = "SubPurchaseBottomSheet"
    }

    private var params: Params? = null
    private lateinit var binding: BottomSheetSubPurchaseBinding
    private lateinit var subscriptionsProcessor: SubscriptionProcessor

    /**
     * These callbacks can arrive after the view is gone, so each one that touches the UI guards
     * against a detached fragment.
     */
    private val subscriptionProcessorListener = object : SubscriptionProcessor.Listener() {
        override fun onConnected() {
            // When premium mix content is off, plans are never requested, so no rows are added.
            if (TenantConfig.hasPremiumForMixContent()) {
                subscriptionsProcessor.retrieveSubscriptions()
            }
        }

        override fun onAvailableSubscriptionsLoaded(skuDetails: List<SkuDetails>) {
            FileLog.d("Retrieved %d subscription plans", skuDetails.size)
            // A detached fragment would throw from getString, so results arriving after detach are
            // ignored.
            if (isAdded.not()) {
                return
            }
            // The list is replaced rather than appended, while rows are added to the container on
            // every call.
            availableSubscriptions.clear()
            availableSubscriptions.addAll(skuDetails)

            skuDetails.forEach {
                val view = createSubscriptionView(it)
                binding.container.addView(view)
            }

            // With three plans, the string resource is formatted with 3.
            binding.availableSubscriptions.text =
                getString(R.string.info_available_subscription_plans, skuDetails.size)
            binding.loadingProgressBar.hide()
            // Runs after the rows are added, giving the FAQ link a 16dp top gap below them.
            adjustButtonMargin()
        }

        override fun onAvailableSubscriptionsLoadFailed(e: NoSubscriptionsException) {
            // Uses try/catch instead of an isAdded check, because getString throws
            // IllegalStateException when the fragment is detached.
            try {
                binding.availableSubscriptions.text =
                    getString(R.string.info_available_subscription_plans, 0)
                binding.loadingProgressBar.hide()
                FileLog.e(e)
            } catch (ise: IllegalStateException) {
                FileLog.e(ise)
            }
        }

        override fun onPurchaseResult(isPurchased: Boolean) {
            super.onPurchaseResult(isPurchased)
            // Only a completed purchase refreshes active subscriptions, and the result arrives in
            // onActiveSubscriptionsLoaded.
            if (isPurchased) {
                subscriptionsProcessor.checkActiveSubscriptions()
            }
        }

        override fun onActiveSubscriptionsLoaded(subscriptions: List<ActiveSubscription>) {
            super.onActiveSubscriptionsLoaded(subscriptions)

            // activity is null once the fragment is detached, so the helper is then not updated.
            activity?.let {
                val subscriptionHelper = SubscriptionHelper.getInstance(it)

                subscriptionHelper.setActiveSubscriptions(subscriptions)
            }
        }
    }

    /**
     * Declared after the listener, which is safe because the listener reads this list only inside
     * callbacks that run after construction.
     */
    private val availableSubscriptions = mutableListOf<SkuDetails>()

    override fun onDestroyView() {
        super.onDestroyView()

        // The processor is lateinit, assigned in onViewCreated, and stopped here together with the
        // view's lifetime.
        subscriptionsProcessor.stop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSubPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonBack.setOnClickListener {
            dismiss()
        }

        val premiumContentName = getString(R.string.premium_text)
        binding.description.text = resources.getString(R.string.app_name) + " " + resources.getString(
            R.string.description_subscription,
            premiumContentName
        )

        binding.header.text = getString(R.string.get_more_out_of_your_app, premiumContentName)

        binding.contactUs.setOnClickListener {
            val intent = Intent(context, SupportActivity::class.java)
                .putExtra("INTENT_CODE_SUBSCRIPTION_SUPPORT", true)
            startActivity(intent)
            AnalyticsHelper.getAnalyticsTracker()?.sendEventMenuRequestSupport()
        }

        binding.questions.setOnClickListener {
            // Assumes the host is an AppCompatActivity; the cast throws otherwise.
            WebViewBottomSheet.newBuilder(activity as AppCompatActivity)
                .setTitle("FAQs")
                .setUrl(getString(R.string.tenant_link_Faq))
                .setPersistTitle(false)
                .setDraggable(false)
                .show()
        }

        // The processor must exist before initialize, because initialize leads to onConnected,
        // which uses the field.
        subscriptionsProcessor = SubscriptionProcessor(activity, subscriptionProcessorListener)
        subscriptionsProcessor.initialize()
    }

    private fun adjustButtonMargin() {
        // The cast assumes the FAQ view's parent is a ConstraintLayout.
        val layoutParams = binding.questions.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = DisplayUtil.dpToPx(16f)
        binding.questions.requestLayout()
    }

    private fun createSubscriptionView(skuDetails: SkuDetails): View {
        val binding = SubscriptionItemViewBinding.inflate(layoutInflater)

        // A null or empty description falls back to a string resource.
        val description = when (TextUtils.isEmpty(skuDetails.description)) {
            true -> getString(R.string.fallback_no_description)
            else -> skuDetails.description
        }

        binding.titleTextView.text = skuDetails.title
        binding.descriptionTextView.text = description
        // Every comma becomes a dot, so a price such as "1,99" is shown as "1.99".
        binding.priceTextView.text = skuDetails.price.replace(",", ".")

        // Each row captures its own SkuDetails, and the purchase outcome comes back through
        // onPurchaseResult.
        binding.root.setOnClickListener {
            subscriptionsProcessor.launchBillingFlow(skuDetails)
        }

        return binding.root
    }

    class Builder(private val activity: AppCompatActivity) {
        private val params = Params()

        fun setOnDismissDialogListener(listener: OnDismissDialogListener): Builder {
            params.onDismissDialogListener = listener
            return this
        }

        /**
         * Each call creates a new fragment, and all of them share this builder's single Params
         * object.
         */
        fun show() {
            newInstance(params = params)
                .show(activity.supportFragmentManager, TAG)
        }
    }

    class Params {
        var onDismissDialogListener: OnDismissDialogListener? = null
    }

    override fun dismiss() {
        super.dismiss()

        // Fires from this override, which the back button calls after the dialog is dismissed.
        params?.onDismissDialogListener?.let { listener ->
            listener.onDismiss()
        }
    }

    override fun setupHeight(bottomSheetDialog: BottomSheetDialog) {
        super.setupHeight(bottomSheetDialog)

        // Looks up the Material library's sheet frame; the `!!` throws if the dialog has no such
        // view.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )!!
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // A new callback is added every time setupHeight runs.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                // Keep the sheet fully expanded instead of letting it be dragged down
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            // No slide handling is needed; only state changes matter.
            override fun onSlide(sheet: View, slideOffset: Float) {
            }
        })
    }
}
