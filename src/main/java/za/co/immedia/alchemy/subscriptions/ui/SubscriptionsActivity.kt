/*
 * Builds the subscription screen from the user record that AppHelper already holds, with no
 * network call. Each subscription is turned into a Gson JsonObject, and the list feeds a
 * RecyclerView of cards. Each card's cancel link opens the cancel sheet for that card's sku. When
 * the list is empty, the purchase sheet opens over the empty list straight away.
 */
package za.co.immedia.alchemy.subscriptions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentDialogInappBinding
import za.co.immedia.alchemy.databinding.SubscriptionCardViewBinding
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.models.user.UserResponse
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.CancelSubscriptionBottomSheet
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.SubscriptionPurchaseBottomSheet
import za.co.immedia.helperkit.helper.AppHelper

/**
 * Settings' "Subscriptions": a card for each subscription on the signed-in user's record, with the
 * way to cancel it in Google Play; a user with none is offered the purchase sheet.
 */
class SubscriptionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentDialogInappBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.settings_subscriptions)

        // A missing user, a user that is not a UserResponse and a user with no subscriptions all
        // give an empty list, which leads to the purchase sheet below. Turning each entry into a
        // JsonObject lets the cards read fields by their JSON names.
        val subscriptions = (AppHelper.getInstance().userInstance as? UserResponse)?.subscriptions.orEmpty()
            .map { GsonFactory.getInstance().toJsonTree(it).asJsonObject }
        // The data is already at hand, so the progress bar is hidden before the list is shown.
        binding.indeterminateBar.visibility = View.GONE
        binding.rcSubscriptionsItems.layoutManager = LinearLayoutManager(this)
        binding.rcSubscriptionsItems.adapter = CardAdapter(subscriptions)

        if (subscriptions.isEmpty()) {
            SubscriptionPurchaseBottomSheet.newBuilder(this).show()
        }
    }

    private inner class CardAdapter(private val items: List<JsonObject>) :
        RecyclerView.Adapter<CardAdapter.Holder>() {

        inner class Holder(val card: SubscriptionCardViewBinding) : RecyclerView.ViewHolder(card.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SubscriptionCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            // A field absent from the JSON leaves its text empty rather than failing. The same sku
            // is both the plan shown and the product ID handed to the cancel sheet.
            val sku = item.get("sku")?.asString
            holder.card.currentPlan.text = sku
            holder.card.subscriptionType.text = item.get("status")?.asString
            holder.card.effectiveDateTextView.text = item.get("startedAt")?.asString
            holder.card.cancelTextView.setOnClickListener {
                CancelSubscriptionBottomSheet.newBuilder(this@SubscriptionsActivity)
                    .setProductId(sku)
                    .show()
            }
        }
    }
}
