/*
 * Lets a user ask for a password reset by email. onAttach requires the host to implement
 * OnFragmentInteractionListener, and onCreate injects dependencies through the Dagger login
 * component and reads the onboarding flag and tab id from the arguments. onViewCreated then gets a
 * CosmosViewModel, observes its resetPasswordResponse and wires the email field and reset button.
 * A button tap, when online and the email validates, shows a progress dialog and calls resetEmail.
 * The observer hides that dialog and shows either the error or a confirmation.
 */
package za.co.immedia.alchemy.cosmos.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.databinding.ActivityCosmosForgetPwBinding
import za.co.immedia.alchemy.di.AlchemyGloballabsModule
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.interfaces.DaggerLoginComponent
import za.co.immedia.alchemy.remote.model.news.ResetPasswordRequest
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.login.LoginActivity
import za.co.immedia.alchemy.utils.ProgressDialog
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.alchemy.utils.showAlertDialog
import za.co.immedia.helperkit.utils.NetworkUtils

class CosmosForgetPasswordFragment : BaseFragment() {

    lateinit var binding: ActivityCosmosForgetPwBinding
    /**
     * Set in onAttach, which runs before onCreate, so the title change in onCreate can reach the
     * host.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Both this flag and selectedTabId are filled only by getFragmentArguments, defaulting to
     * false and 0.
     */
    private var mLaunchedFromOnboarding = false

    private var selectedTabId: Int = 0
    private lateinit var cosmosViewModel: CosmosViewModel

    @Inject
    lateinit var mSettingsHelper: SettingsHelper

    /**
     * Created lazily on the first showProgressDialog and reused for later requests.
     */
    private var mProgressBar: ProgressDialog? = null

    interface OnFragmentInteractionListener {
        //delegate title change to host activity
        fun changeTitle(title: String)
        fun getCompositeSubscription(): CompositeSubscription?
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * The argument keys here must match those read in getFragmentArguments, or the values fall
         * back to their defaults.
         */
        fun newInstance(launchedFromOnboarding: Boolean, selectedTabId: Int): CosmosForgetPasswordFragment {
            val fragment = CosmosForgetPasswordFragment()
            val args = Bundle()
            args.putBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", launchedFromOnboarding)
            args.putInt(LoginActivity.SELECTED_TAB, selectedTabId)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerLoginComponent.builder()
            .alchemyComponent(App.getInstance().getComponent())
            .alchemyModule(AlchemyModule(activity))
            .alchemyGloballabsModule(AlchemyGloballabsModule(context))
            .build()
            .inject(this)

        mListener?.changeTitle(getString(R.string.title_login))

        getFragmentArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityCosmosForgetPwBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViews()
    }

    private fun initViewModel() {
        cosmosViewModel = ViewModelProvider(this).get(CosmosViewModel::class.java)
        // The observer is tied to this fragment's view lifecycle, so it is removed when the view
        // is destroyed and each new view registers only one.
        cosmosViewModel.resetPasswordResponse.observe(viewLifecycleOwner, Observer { response ->
            hideProgressDialog()
            // A null response only hides the dialog and shows nothing.
            response?.let {
                // Either a non-empty error or success false counts as failure. For example,
                // success true with an empty error shows the confirmation, whose dismissal calls
                // the base class onBackPressed.
                if (!response.error.isNullOrEmpty() || !response.success) {
                    showAlertDialog(requireActivity(), getString(R.string.app_name),
                        response.error.toString()
                    ) { }
                } else {
                    showAlertDialog(requireActivity(), getString(R.string.app_name),
                        "Reset Password instruction shared to your Email address.") {
                        super.onBackPressed()
                    }
                }
            }
        })
    }

    private fun initViews() {
        setupEmailField()
        binding.btResetPw.setOnClickListener {
            // Because of && short-circuiting, validateEmail runs only when online. Its check may
            // show an error and move focus. An empty field passes validation.
            if (NetworkUtils.isOnline(requireContext()) && validateEmail()) {
                showProgressDialog()
                // The trimmed text is sent, so surrounding spaces are not part of the request.
                cosmosViewModel.resetEmail(ResetPasswordRequest(binding.emailEditText.text.toString().trim()))
            }
        }
    }

    private fun setupEmailField() {

        // The email hint is set only for tenants that require email; otherwise the layout's own
        // hint stays.
        if(TenantConfig.isEmailRequired()) {
            binding.emailInputLayout.setHint(R.string.hint_email)
        }

        // Explain why the email is asked for when the end icon is tapped
        binding.emailInputLayout.setEndIconOnClickListener {
            // The message chosen depends on the same tenant setting as the hint, so the two stay
            // consistent.
            val message = if (TenantConfig.isEmailRequired()) {
                R.string.email_required_mandatory_message
            } else {
                R.string.email_required_optional_message
            }
            showAlertDialog(
                requireActivity(),
                getString(R.string.title_why_email),
                getString(message)) {
            }
        }

        // Setup TextWatcher to validate on text change
        binding.emailEditText.addTextChangedListener(ValidationTextWatcher(binding.emailEditText))

        // Setup focus change listener (Triggers when Email EditText loses focus)
        binding.emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Validation runs only when focus leaves the field, not when it enters.
                return@setOnFocusChangeListener
            }
            validateEmail()
        }
    }

    /**
     * Called from the text watcher, the focus listener and the reset button. It returns false only
     * for non-empty text that fails the email pattern.
     */
    private fun validateEmail(): Boolean {
        val emailText = binding.emailEditText.text.toString().trim()

        when {
            // Empty input clears any error and is accepted.
            emailText.isEmpty() -> {
                binding.emailInputLayout.isErrorEnabled = false
            }
            // The pattern is applied to the untrimmed text, while the emptiness check above uses
            // the trimmed text.
            !Patterns.EMAIL_ADDRESS
                .matcher(binding.emailEditText.text.toString())
                .matches() -> {
                //Show Error
                binding.emailInputLayout.error = "Invalid Email address, ex: abc@example.com"
                // Focus returns to the field so the user can correct it. The focus listener does
                // nothing on gaining focus.
                binding.emailEditText.requestFocus()
                return false
            }
            else -> {
                binding.emailInputLayout.isErrorEnabled = false
            }
        }
        return true
    }


    /**
     * Dispatches on the watched view's id. Any view other than email_edit_text is ignored, and
     * only afterTextChanged does work.
     */
    inner class ValidationTextWatcher(private val view: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.email_edit_text -> {
                    validateEmail()
                }
            }
        }
    }




    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Fails fast at attach time so later calls through mListener have a host to reach.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    private fun getFragmentArguments() {
        if (arguments != null) {
            // The safe calls with the elvis operator give false and 0 when a key is missing.
            mLaunchedFromOnboarding = arguments?.getBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding",false) ?: false
            selectedTabId = arguments?.getInt(LoginActivity.SELECTED_TAB,0) ?: 0
        }
    }


    fun showProgressDialog() {
        if (mProgressBar == null) {
            // Touching outside the dialog will not cancel it, so it stays until the response
            // arrives.
            mProgressBar = ProgressDialog(requireContext())
            mProgressBar?.setCanceledOnTouchOutside(false)
        }
        mProgressBar?.show()
    }

    private fun hideProgressDialog() {
        // Does nothing if the dialog was never created.
        mProgressBar?.dismiss()
    }

}
