/*
 * Builds the settings screen as rows of links. Their visibility is decided once in onCreate by two
 * independent checks: whether a user is signed in, which controls the account rows, and whether
 * TenantConfig.hasCustomDrawerMenu() is true, which controls the information rows. Each visible
 * row starts an activity or, for FAQs, opens a WebViewBottomSheet; several rows also send an
 * analytics event. A Settings store is created in onCreate before setupItemActions runs. It backs
 * a mobile-data switch that reads and writes one boolean key.
 */
package za.co.immedia.alchemy.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivitySettingsBinding
import za.co.immedia.alchemy.subscriptions.ui.SubscriptionsActivity
import za.co.immedia.alchemy.ui.about.AboutActivity
import za.co.immedia.alchemy.ui.bottomsheets.WebViewBottomSheet
import za.co.immedia.alchemy.ui.contentmoderation.BlockedMembersActivity
import za.co.immedia.alchemy.ui.contentmoderation.MyDevicesActivity
import za.co.immedia.alchemy.ui.contentmoderation.ReportedMembersActivity
import za.co.immedia.alchemy.ui.listeners.OnDialogBackPressListener
import za.co.immedia.alchemy.ui.onboarding.features.OnboardingFeaturesActivity
import za.co.immedia.alchemy.ui.support.SupportActivity
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.helperkit.helper.AnalyticsHelper
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.utils.Settings

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding

    /**
     * Must be assigned before setupItemActions runs, because that method reads it for the
     * mobile-data row.
     */
    private lateinit var settings: Settings;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title and Up arrow are set only when the theme supplies an action bar.
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            title = getString(R.string.settings)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        settings = Settings(this)

        setupItemActions()
    }

    private fun setupItemActions() {
        // This is read once per onCreate, so signing in or out while this activity stays alive
        // does not change the rows until the activity is recreated.
        val userSignedIn = AppHelper.getInstance().userSignedIn
        // Both branches set visibility explicitly, so the result does not depend on the layout's
        // default for these rows.
        if (userSignedIn) {
            binding.rowItemDeleteAccount.visibility = View.VISIBLE
            // Starts DeleteAccountActivity, the first step before the OTP screen.
            binding.rowItemDeleteAccount.setOnClickListener {
                startActivity(Intent(this, DeleteAccountActivity::class.java))
            }

            binding.rowItemBlockedMembers.visibility = View.VISIBLE
            binding.rowItemBlockedMembers.setOnClickListener {
                startActivity(
                    Intent(
                        this, BlockedMembersActivity::class.java
                    )
                )
            }

            binding.rowItemReportedMembers.visibility = View.VISIBLE
            binding.rowItemReportedMembers.setOnClickListener {
                startActivity(
                    Intent(
                        this, ReportedMembersActivity::class.java
                    )
                )
            }

            binding.rowItemSubscriptions.visibility = View.VISIBLE
            binding.rowItemSubscriptions.setOnClickListener {
                startActivity(
                    Intent(
                        this, SubscriptionsActivity::class.java
                    )
                )
            }

            binding.rowItemMyDevices.visibility = View.VISIBLE
            binding.rowItemMyDevices.setOnClickListener {
                startActivity(
                    Intent(
                        this, MyDevicesActivity::class.java
                    )
                )
            }
        } else {
            binding.rowItemDeleteAccount.visibility = View.GONE
            binding.rowItemBlockedMembers.visibility = View.GONE
            binding.rowItemReportedMembers.visibility = View.GONE
            binding.rowItemSubscriptions.visibility = View.GONE
            binding.rowItemMyDevices.visibility = View.GONE
        }
        // This check is separate from sign-in. These rows can appear for signed-out users, and the
        // account rows can appear without them.
        if (TenantConfig.hasCustomDrawerMenu()) {
            binding.rowItemAppOverview.visibility = View.VISIBLE
            binding.rowItemAppOverview.setOnClickListener {
                startActivity(Intent(this, OnboardingFeaturesActivity::class.java))
                // The event is sent after startActivity is called. analyticsTracker must be
                // non-null here, since !! throws NullPointerException otherwise.
                AnalyticsHelper.analyticsTracker!!.sendEventMenuAppOverview()
            }
            binding.rowItemAbout.visibility = View.VISIBLE
            binding.rowItemAbout.setOnClickListener {
                startActivity(Intent(this, AboutActivity::class.java))
                AnalyticsHelper.analyticsTracker!!.sendEventMenuCredits()
            }

            binding.rowItemFaqs.visibility = View.VISIBLE
            binding.rowItemFaqs.setOnClickListener {
                // Unlike the neighbouring rows, FAQs open in a bottom sheet rather than an
                // activity and send no analytics event.
                WebViewBottomSheet.newBuilder(this)
                    .setTitle(getString(R.string.Faq))
                    .setUrl(getString(R.string.tenant_link_Faq))
                    .setOnBackPressListener(object : OnDialogBackPressListener<WebViewBottomSheet>{
                        // A back press inside the sheet dismisses the sheet passed in.
                        override fun onBackPressed(t: WebViewBottomSheet) {
                            t.dismiss()
                        }
                    })
                    .setPersistTitle(true)
                    .setDraggable(false)
                    .show()
            }


            binding.rowItemRequestSupport.visibility = View.VISIBLE
            binding.rowItemRequestSupport.setOnClickListener {
                startActivity(Intent(this, SupportActivity::class.java))
                AnalyticsHelper.analyticsTracker!!.sendEventMenuRequestSupport()
            }

            binding.rowItemTerms.visibility = View.VISIBLE
            binding.rowItemTerms.setOnClickListener {
                startActivity(Intent(this, TermsOfServiceActivity::class.java))
                AnalyticsHelper.analyticsTracker!!.sendEventMenuTermsAndConditions()
            }
        } else {
            binding.rowItemAppOverview.visibility = View.GONE
            binding.rowItemAbout.visibility = View.GONE

            binding.rowItemFaqs.visibility = View.GONE
            binding.rowItemRequestSupport.visibility = View.GONE
            binding.rowItemTerms.visibility = View.GONE
        }
        // The checked state is loaded before the listener is attached, so setting it here is not
        // written back to storage through that listener.
        binding.rowItemMobileData.isChecked = settings.getBoolean("settings_download_using_mobile_data")
        // Every toggle stores the new value under the same key read above. The two strings must
        // stay identical, or the switch will not reflect what was saved.
        binding.rowItemMobileData.setOnCheckedChangedListener { compoundButton, b ->
            settings.setBoolean("settings_download_using_mobile_data", b)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow reports android.R.id.home and is routed to back handling; returning true
        // consumes the event.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
