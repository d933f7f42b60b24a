/*
 * Registers a news-publisher account through a chain of asynchronous steps, joined by two
 * observers on cosmosViewModel. A valid form sends the e-mail to userCreate. A good answer leads
 * to issueAccessToken with the temporary password, and the signed-in callback then sends the
 * names, phone and chosen password to updateProfileRegister. A good profile answer saves the user
 * and opens the opt-in screen for a result, and the return from that screen starts the phone step.
 */
package za.co.immedia.alchemy.cosmos.ui

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.news.CosmosNewsCategoryActivity
import za.co.immedia.alchemy.databinding.FragmentCosmosRegisterBinding
import za.co.immedia.alchemy.di.interfaces.LoginComponent
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateProfileRequest
import za.co.immedia.alchemy.utils.cosmos_utils.createTempPassword
import za.co.immedia.helperkit.constant.Constants
import za.co.immedia.helperkit.helper.AppHelper

/**
 * Registration with the news publisher: the account is created with the temporary password the
 * e-mail gives, signed in, given the names and the chosen password, then the newsletter opt-in
 * follows, and the phone sign-in to the app for a user not signed in to it.
 */
class CosmosRegisterFragment : CosmosAuthFragment() {

    /**
     * Set in onCreateView; any read before that throws.
     */
    lateinit var binding: FragmentCosmosRegisterBinding

    interface OnFragmentInteractionListener : CosmosAuthFragment.OnFragmentInteractionListener

    companion object {
        fun newInstance(launchedFromOnboarding: Boolean, selectedTabId: Int) =
            CosmosRegisterFragment().apply { arguments = args(launchedFromOnboarding, selectedTabId) }
    }

    override fun inject(component: LoginComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCosmosRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The phone field is shown only when no app user is signed in, which is the case the final
        // phone step serves.
        binding.phoneLayout.visibility = if (AppHelper.getInstance().userSignedIn) View.GONE else View.VISIBLE
        binding.btRegister.setOnClickListener { register() }
        binding.tvLogin.setOnClickListener { show(CosmosLoginFragment.newInstance(launchedFromOnboarding, selectedTabId)) }
        binding.tvForgetPw.setOnClickListener { show(CosmosForgetPasswordFragment.newInstance(launchedFromOnboarding, selectedTabId)) }
        // Failure is a null response, non-empty error text or success false. A response with
        // success false and no error text shows the generic refusal string.
        cosmosViewModel.userCreateResponse.observe(viewLifecycleOwner) { response ->
            if (response == null || !response.error.isNullOrEmpty() || !response.success) {
                hideProgressDialog()
                showAlertDialog(getString(R.string.app_name), response?.error ?: getString(R.string.cosmos_register_refused))
            } else {
                // The e-mail is read again from the field, so createTempPassword gets the trimmed
                // value. The progress dialog stays up while the chain goes on.
                val email = email()
                cosmosViewModel.issueAccessToken(email, createTempPassword(email))
            }
        }
        // The dialog is hidden before either branch runs. A null cosmosUser also counts as
        // failure.
        cosmosViewModel.updateProfileResponse.observe(viewLifecycleOwner) { response ->
            hideProgressDialog()
            val user = cosmosUser
            if (response == null || !response.error.isNullOrEmpty() || user == null) {
                showAlertDialog(getString(R.string.app_name), response?.error ?: getString(R.string.error_general))
                return@observe
            }
            // The names are trimmed as in onCosmosSignedIn, so the saved user matches what was
            // sent. Nothing is set when userResponse is null.
            user.userResponse?.first_name = binding.firstNameEditText.text.toString().trim()
            user.userResponse?.last_name = binding.lastNameEditText.text.toString().trim()
            AppHelper.getInstance().setCosmosUser(user, requireContext())
            val intent = Intent(requireContext(), CosmosNewsCategoryActivity::class.java)
                .putExtra("mLaunchedFromOnboarding", launchedFromOnboarding)
                .putExtra("cosmosUser", user)
            // onActivityResult matches this request code to start the phone step.
            startActivityForResult(intent, Constants.REQUEST_CODE_COSMOS_NEWS_CATEGORY)
        }
    }

    private fun email() = binding.emailEditText.text.toString().trim()

    /**
     * Clears the old errors, then shows only the first check that fails, in order: e-mail pattern,
     * empty password, mismatch. The password is not trimmed, so 'abc' and 'abc ' differ. Names and
     * phone are not checked here.
     */
    private fun register() {
        val password = binding.passwordEditText.text.toString()
        binding.emailInputLayout.error = null
        binding.passwordInputLayout.error = null
        binding.confirmPasswordInputLayout.error = null
        when {
            !Patterns.EMAIL_ADDRESS.matcher(email()).matches() ->
                binding.emailInputLayout.error = getString(R.string.email_validation_message)
            password.isEmpty() -> binding.passwordInputLayout.error = getString(R.string.error_field_required)
            password != binding.confirmPasswordEditText.text.toString() ->
                binding.confirmPasswordInputLayout.error = getString(R.string.cosmos_passwords_differ)
            else -> {
                showProgressDialog()
                // Only the e-mail is sent now; the chosen password goes in the later profile
                // update.
                cosmosViewModel.userCreate(email())
            }
        }
    }

    /**
     * Signed in with the temporary password: the names and the chosen password are set next.
     */
    override fun onCosmosSignedIn() {
        // 'Ann' and '' give the display name 'Ann'. The phone is the picker's code plus the
        // trimmed number, so '+27' and '123456789' give '+27123456789'. An empty field, such as
        // the hidden one, leaves just the code. The token is null when cosmosUser is null.
        val firstName = binding.firstNameEditText.text.toString().trim()
        val lastName = binding.lastNameEditText.text.toString().trim()
        showProgressDialog()
        cosmosViewModel.updateProfileRegister(
            CosmosUpdateProfileRequest(
                cosmosUser?.token, firstName, lastName, "$firstName $lastName".trim(),
                binding.countryCodePicker.selectedCountryCodeWithPlus + binding.phoneEditText.text.toString().trim(),
                binding.passwordEditText.text.toString()
            )
        )
    }

    /**
     * The newsletter opt-in is done (it answers with its own result code whatever was chosen).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result code from the opt-in screen leads on to the phone step.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.REQUEST_CODE_COSMOS_NEWS_CATEGORY) {
            continueWithPhone(binding.phoneEditText, binding.countryCodePicker)
        }
    }
}
