/*
 * Hosts OtpFragment as the step after DeleteAccountActivity's delete button, handing it the
 * signed-in user's full phone number. setupComponent builds a DaggerOtpComponent from the app
 * component plus three modules bound to this activity and injects userAccountInteractor. onCreate
 * then reads that field to build the phone string, so injection has to be complete before that
 * read. Fragment interaction callbacks are received but ignored.
 */
package za.co.immedia.alchemy.ui.settings

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivityDeleteAccountOtpBinding
import za.co.immedia.alchemy.di.AlchemyGloballabsModule
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.OtpModule
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.di.interfaces.DaggerOtpComponent
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.ui.register.OtpFragment

class DeleteAccountOTPActivity : BaseActivity(), OtpFragment.OnFragmentInteractionListener {

    private lateinit var binding: ActivityDeleteAccountOtpBinding

    /**
     * Because this is lateinit, reading it before setupComponent's inject throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userAccountInteractor: UserAccountInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountOtpBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val actionBar = supportActionBar
        if (actionBar != null) {
            title = getString(R.string.title_delete_account)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }


        // The country code and phone number are joined with no separator; for example, "27" and
        // "821234567" give "27821234567". replace() puts the fragment into base_settings_container
        // and removes any fragment already there.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.base_settings_container,
                OtpFragment.newInstance(
                    StringBuilder().append(userAccountInteractor.user?.countryCode)
                        .append(userAccountInteractor.user?.phoneNumber).toString(), 0,
                    true
                )
            ).commit()

    }

    override fun onFragmentInteraction(uri: Uri?) {

    }

    /**
     * Each call returns a new, empty CompositeSubscription; no instance is kept on the activity.
     */
    override fun getCompositeSubscription(): CompositeSubscription {
        return CompositeSubscription()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupComponent(appComponent: AlchemyComponent) {
        DaggerOtpComponent.builder()
            .alchemyComponent(appComponent)
            .alchemyModule(AlchemyModule(this))
            .alchemyGloballabsModule(AlchemyGloballabsModule(this))
            .otpModule(OtpModule(this))
            .build()
            .inject(this)
    }
}
