/*
 * Shared flow behind the publisher screens. onCreate injects the subclass and reads two arguments.
 * onViewCreated gets the view model and watches two answers. setupSignIn wires the form; a sign-in
 * tap asks for a token, a token leads to the profile request, and the profile completes
 * cosmosUser. That user is stored and onCosmosSignedIn runs. From there continueWithPhone either
 * finishes or asks LoginPresenter, which answers through the LoginView methods below. cosmosUser,
 * launchedFromOnboarding and selectedTabId travel on to every next screen.
 */
package za.co.immedia.alchemy.cosmos.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hbb20.CountryCodePicker
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.di.AlchemyGloballabsModule
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.LoginModule
import za.co.immedia.alchemy.di.interfaces.DaggerLoginComponent
import za.co.immedia.alchemy.di.interfaces.LoginComponent
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.login.AgreementFragment
import za.co.immedia.alchemy.ui.login.LoginActivity
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter
import za.co.immedia.alchemy.ui.login.interfaces.LoginView
import za.co.immedia.alchemy.ui.register.OtpActivity
import za.co.immedia.alchemy.utils.ProgressDialog
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.alchemy.utils.showAlertDialog
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.CosmosUser

/**
 * What the news publisher's sign-in, registration and single sign-in screens share: the publisher
 * account's token and profile, kept as the Cosmos user once signed in, and the phone sign-in to
 * the app that follows for a user who is not signed in to the app yet (the OTP screen gets the
 * Cosmos user too).
 */
abstract class CosmosAuthFragment : BaseFragment(), LoginView {

    /**
     * Set by inject in onCreate, through the members injector of the concrete screen.
     */
    @Inject
    lateinit var mSettingsHelper: SettingsHelper

    @Inject
    lateinit var mTenantConfigurationHelper: TenantConfigurationHelper

    @Inject
    lateinit var mLoginPresenter: LoginPresenter

    /**
     * Set in onViewCreated. setupSignIn's tap handler reads it, so a subclass must call
     * super.onViewCreated first.
     */
    protected lateinit var cosmosViewModel: CosmosViewModel
    /**
     * Null until a token arrives. The profile observer ignores answers while it is null.
     */
    protected var cosmosUser: CosmosUser? = null
    /**
     * Both this and selectedTabId come from the arguments and are passed on to every screen and
     * intent started from here.
     */
    protected var launchedFromOnboarding = false
    protected var selectedTabId = 0
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Made on first use and reused afterwards, so showing it again does not stack dialogs.
     */
    private var mProgressBar: ProgressDialog? = null
    /**
     * Given to the presenter through getCompositeSubscription and ended in onDestroy.
     */
    private val mCompositeSubscription = CompositeSubscription()

    interface OnFragmentInteractionListener {
        //delegate title change to host activity
        fun changeTitle(title: String)
    }

    /**
     * Injects the concrete screen (the login component has one inject per screen).
     */
    protected abstract fun inject(component: LoginComponent)

    /**
     * Runs once the publisher account is signed in and the Cosmos user is kept.
     */
    protected abstract fun onCosmosSignedIn()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast: a host that lacks the interface gives null, and title changes are then
        // skipped.
        mListener = context as? OnFragmentInteractionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field is read. The component hangs off App's component, and
        // LoginModule gets this fragment as the LoginView the presenter answers.
        inject(
            DaggerLoginComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(AlchemyModule(activity))
                .alchemyGloballabsModule(AlchemyGloballabsModule(context))
                .loginModule(LoginModule(this))
                .build()
        )
        // Missing arguments fall back to false and tab 0.
        launchedFromOnboarding = arguments?.getBoolean(ARG_LAUNCHED_FROM_ONBOARDING, false) ?: false
        selectedTabId = arguments?.getInt(LoginActivity.SELECTED_TAB, 0) ?: 0
        // onAttach runs before onCreate, so mListener is already set when this line runs.
        mListener?.changeTitle(getString(R.string.title_login))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its pending answers outlive a rotation.
        cosmosViewModel = ViewModelProvider(this)[CosmosViewModel::class.java]
        // A refused e-mail or password answers without a token.
        cosmosViewModel.requestAccessTokenResponse.observe(viewLifecycleOwner) { response ->
            val token = response?.token
            if (token.isNullOrEmpty()) {
                hideProgressDialog()
                showAlertDialog(getString(R.string.app_name), response?.error ?: getString(R.string.cosmos_sign_in_refused))
            } else {
                // Past the check, response is non-null: a null response gives a null token and
                // takes the branch above. The progress dialog stays up until the profile answer
                // arrives.
                cosmosUser = CosmosUser(response!!.expires, response.secret, token)
                cosmosViewModel.userMe(token)
            }
        }
        cosmosViewModel.userMeResponse.observe(viewLifecycleOwner) { userMe ->
            hideProgressDialog()
            val user = cosmosUser ?: return@observe
            if (userMe == null) {
                showAlertDialog(getString(R.string.app_name), getString(R.string.error_general))
                return@observe
            }
            // The profile is attached before the user is stored, so the stored copy and the
            // subclass both see it.
            user.userResponse = userMe
            AppHelper.getInstance().setCosmosUser(user, requireContext())
            onCosmosSignedIn()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
        // Ends the presenter's pending work, so no answer arrives after the fragment is gone.
        mCompositeSubscription.unsubscribe()
    }

    /**
     * The sign-in form of the login and single sign-in screens: e-mail and password sign in to the
     * publisher, the links open the password reset and the registration, and the phone number is
     * asked only of a user not signed in to the app.
     */
    protected fun setupSignIn(
        email: EditText, password: EditText, phoneLayout: View, signIn: View,
        forgotPassword: View, register: View, terms: View
    ) {
        // Mirrors continueWithPhone: users already signed in to the app never need the phone
        // number.
        phoneLayout.visibility = if (AppHelper.getInstance().userSignedIn) View.GONE else View.VISIBLE
        signIn.setOnClickListener {
            if (email.text.toString().isBlank() || password.text.isNullOrEmpty()) {
                showAlertDialog(getString(R.string.app_name), getString(R.string.error_field_required))
            } else {
                showProgressDialog()
                cosmosViewModel.issueAccessToken(email.text.toString().trim(), password.text.toString())
            }
        }
        forgotPassword.setOnClickListener { show(CosmosForgetPasswordFragment.newInstance(launchedFromOnboarding, selectedTabId)) }
        register.setOnClickListener { show(CosmosRegisterFragment.newInstance(launchedFromOnboarding, selectedTabId)) }
        terms.setOnClickListener { navigateToTermsAndCondition() }
    }

    /**
     * Replaces the host's base_settings_container and adds to the back stack, so Back returns to
     * the current screen. The host layout must have that container.
     */
    protected fun show(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.base_settings_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * A user signed in to the app is done once the publisher account is in; anyone else signs in
     * to the app with the phone number.
     */
    protected fun continueWithPhone(phone: EditText, countryCodePicker: CountryCodePicker) {
        if (AppHelper.getInstance().userSignedIn) {
            requireActivity().finish()
        } else {
            // Passes the profile's e-mail, or null when no profile has arrived.
            mLoginPresenter.requestCellphoneNumberRegistrationStatus(
                phone.text.toString().trim(), countryCodePicker.selectedCountryCodeWithPlus,
                cosmosUser?.userResponse?.email
            )
        }
    }

    override fun setupLoginView() {}

    override fun showProgressDialog() {
        if (mProgressBar == null) {
            mProgressBar = ProgressDialog(requireContext())
            mProgressBar?.setCanceledOnTouchOutside(false)
        }
        mProgressBar?.show()
    }

    override fun hideProgressDialog() {
        mProgressBar?.dismiss()
    }

    override fun validatePhoneNumber(phoneNumber: String?, countryCode: String?): Boolean {
        // Both parts must be non-empty and the number digits only. For example "+27" with
        // "821234567" passes, while "82 123" fails on the space.
        val valid = !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber)
        if (!valid) showAlertDialog(getString(R.string.app_name), getString(R.string.label_validation_cellphone_number_invalid))
        return valid
    }

    override fun userExistStatus(phoneNumber: String?, countryCode: String?, userExist: Boolean?) {
        // A null answer counts as unknown and goes to registration.
        if (userExist == true) {
            mLoginPresenter.requestCellphoneNumberRegistrationStatus(phoneNumber, countryCode, cosmosUser?.userResponse?.email)
        } else {
            navigateToRegisterView(phoneNumber, countryCode, null, null, null)
        }
    }

    override fun navigateToHomeView() {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra(LoginActivity.SELECTED_TAB, selectedTabId)
        // Clears the login task, so Back from home does not return to these screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * An unknown number goes through the agreements to the app's registration.
     */
    override fun navigateToRegisterView(phoneNumber: String?, countryCode: String?, email: String?, name: String?, dob: String?) {
        // Only the country code, the number and the onboarding flag go on to the agreements
        // screen.
        show(AgreementFragment.newInstance(countryCode, phoneNumber, launchedFromOnboarding))
    }

    override fun navigateToOtpView(otp: String?) {
        // The single value is used as the phone number, with an empty country code and no e-mail
        // or password.
        navigateToOtpView(otp, "", null, null)
    }

    override fun navigateToOtpView(phoneNumber: String?, countryCode: String?, email: String?, password: String?) {
        val intent = Intent(context, OtpActivity::class.java)
        // The number is the country code followed directly by the phone number, for example "+27"
        // then "821234567" gives "+27821234567".
        intent.putExtra(OtpActivity.ARG_EXTRA_CELLPHONE_NUMBER, countryCode + phoneNumber)
        intent.putExtra(OtpActivity.ARG_EXTRA_COSMOS_USER, cosmosUser)
        intent.putExtra(ARG_LAUNCHED_FROM_ONBOARDING, launchedFromOnboarding)
        intent.putExtra(LoginActivity.SELECTED_TAB, selectedTabId)
        startActivity(intent)
    }

    override fun navigateToTermsAndCondition() {
        // tenantConfigurationHelperEulaUrl is the base-class field, set by BaseFragment's part of
        // the members injector.
        launchUrl(tenantConfigurationHelperEulaUrl.getTermsAndConditionsUrl(applicationContext), R.string.terms_and_conditions)
    }

    override fun showErrorMessage(error: Throwable?) {
        // Errors can arrive after the fragment is detached, and getString would then throw.
        if (!isAdded) return
        showAlertDialog(getString(R.string.error), error?.message ?: getString(R.string.error_general))
    }

    override fun showAlertDialog(title: String?, message: CharSequence?) {
        // A null message is shown as empty text, and closing the dialog does nothing more.
        requireActivity().showAlertDialog(title, message ?: "") { }
    }

    override fun getCompositeSubscription(): CompositeSubscription = mCompositeSubscription

    companion object {
        /**
         * The same key is used for fragment arguments and for the OTP intent extra.
         */
        const val ARG_LAUNCHED_FROM_ONBOARDING = "za.co.immedia.alchemy.intent.argument.launched.from.onboarding"

        /**
         * Builds the bundle that the newInstance factories attach and that onCreate reads back.
         */
        fun args(launchedFromOnboarding: Boolean, selectedTabId: Int) = Bundle().apply {
            putBoolean(ARG_LAUNCHED_FROM_ONBOARDING, launchedFromOnboarding)
            putInt(LoginActivity.SELECTED_TAB, selectedTabId)
        }
    }
}
