/*
 * Shows the delete-account screen. Its delete button moves on to DeleteAccountOTPActivity. A
 * second button opens CancelSubscriptionBottomSheet, but only for tenants where
 * TenantConfig.hasPremiumForMixContent() is true; otherwise that button is hidden.
 */
package za.co.immedia.alchemy.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivityDeleteAccountBinding
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.CancelSubscriptionBottomSheet
import za.co.immedia.alchemy.utils.TenantConfig

class DeleteAccountActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The title and Up arrow are set only when the theme supplies an action bar.
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            title = getString(R.string.title_delete_account)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        binding.btDelete.setOnClickListener {
            startActivity(Intent(this, DeleteAccountOTPActivity::class.java))
        }
        if (TenantConfig.hasPremiumForMixContent()) {

            binding.finish.setOnClickListener {

                CancelSubscriptionBottomSheet.newBuilder(this)
                    .setProductId(null)
                    .setCancelable(false)
                    .show()
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            binding.finish.visibility = View.GONE

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow reports android.R.id.home, which is routed to back handling; returning true
        // consumes the event.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
