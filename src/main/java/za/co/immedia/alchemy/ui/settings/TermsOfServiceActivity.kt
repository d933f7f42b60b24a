/*
 * Shows a screen of three legal rows: terms, privacy policy and community guidelines. Each row,
 * when tapped, gets its URL from the tenant configuration helper and passes it to launchUrl with a
 * matching string resource. onCreate inflates the binding, sets up the action bar and creates the
 * helper before it wires the click listeners, because those listeners read the helper.
 */
package za.co.immedia.alchemy.ui.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivityTermsOfServiceBinding
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper
import za.co.immedia.alchemy.utils.url.UrlHelper

class TermsOfServiceActivity : BaseActivity() {

    private lateinit var binding: ActivityTermsOfServiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsOfServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val actionBar: ActionBar? = supportActionBar
        // The title and up arrow are set only when the theme provides a support action bar;
        // without one the activity keeps its default title.
        if (actionBar != null) {
            title = getString(R.string.about)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        mTenantConfigurationHelper = TenantConfigurationHelper(UrlHelper.getInstance())

        setupClickListeners()
    }

    private fun setupClickListeners() {
        // When the helper is null no row gets a listener, so tapping the rows does nothing.
        if (mTenantConfigurationHelper == null) return

        binding.termsRowItemView.setOnClickListener {
            // The URL is looked up on each tap, not once when the listener is registered.
            val url = mTenantConfigurationHelper.getTermsAndConditionsUrl(this)
            launchUrl(url, R.string.terms_and_conditions)
        }

        binding.privacyRowItemView.setOnClickListener {
            val url = mTenantConfigurationHelper.getPrivacyPolicyUrl(this)
            launchUrl(url, R.string.privacy_policy)
        }

        binding.communityRowItemView.setOnClickListener {
            val url = mTenantConfigurationHelper.getCommunityGuidelinesUrl(this)
            launchUrl(url, R.string.community_standards)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's up arrow acts like the back button and returns to whatever screen
            // came before.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setupComponent(appComponent: AlchemyComponent) {
    }
}
