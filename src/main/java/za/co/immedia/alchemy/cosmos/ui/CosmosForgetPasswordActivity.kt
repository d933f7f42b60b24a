/*
 * Screen that takes an email address, checks its format, and asks the view model to send password
 * reset instructions, then reports the result in a dialog. initViewModel runs before initViews, so
 * the response observer is attached before the reset button can send a request. The email is
 * checked on every text change, on focus loss and on submit. A single progress dialog is created
 * on first use, shown on submit, and dismissed when a response arrives or the activity is
 * destroyed.
 */
package za.co.immedia.alchemy.cosmos.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.lifecycle.ViewModelProvider
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.databinding.ActivityCosmosForgetPwBinding
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.remote.model.news.ResetPasswordRequest
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.utils.ProgressDialog
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.showAlertDialog
import za.co.immedia.helperkit.utils.NetworkUtils

class CosmosForgetPasswordActivity: BaseActivity() {

    private lateinit var cosmosViewModel: CosmosViewModel
    lateinit var binding: ActivityCosmosForgetPwBinding
    private var mProgressBar: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCosmosForgetPwBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = getString(R.string.reset_pw)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initViewModel()
        initViews()
    }

    private fun initViewModel() {
        cosmosViewModel = ViewModelProvider(this).get(CosmosViewModel::class.java)
        // The progress dialog is hidden for every emission, even a null one, which shows no alert.
        // The reset counts as done only when error is null or empty and success is true; any other
        // response shows its error text.
        cosmosViewModel.resetPasswordResponse.observe(this){
            hideProgressDialog()
            it?.let {
                if (it.error.isNullOrEmpty() && it.success)
                    // Only the success alert's callback calls finish, so the screen closes once
                    // the user dismisses it.
                    showAlertDialog(this, getString(R.string.app_name), "Reset Password instruction shared to your Email address."){
                        finish()
                    }
                else
                    showAlertDialog(this, getString(R.string.app_name), it.error.toString()) {  }
            }
        }
    }

    private fun initViews() {
        // Prefer the tenant-specific cropped logo when the build provides one
        val resourceId = resources.getIdentifier(
            "bg_about_tenant_logo_cropped_no_bg",
            "drawable",
            packageName
        )
        // getIdentifier returns 0 when this package has no drawable by that name, so the generic
        // logo is used instead.
        if (resourceId != 0)
            binding.ivLoginLogo.setBackgroundResource(resourceId)
        else
            binding.ivLoginLogo.setBackgroundResource(R.drawable.bg_about_tenant_logo)

        setupEmailField()

        binding.btResetPw.setOnClickListener {
            // If the device is offline or the address fails validation, nothing else happens: no
            // dialog and no request.
            if(NetworkUtils.isOnline(this@CosmosForgetPasswordActivity) && validateEmail()) {
                showProgressDialog()
                cosmosViewModel.resetEmail(ResetPasswordRequest(binding.emailEditText.text.toString().trim()))
            }
        }
    }

    override fun setupComponent(appComponent: AlchemyComponent) {

    }

    private fun setupEmailField() {
        // The tenant flag changes only the hint and the help message, not what validateEmail
        // accepts.
        if (TenantConfig.isEmailRequired()) {
            binding.emailInputLayout.setHint(R.string.hint_email)
        }

        binding.emailInputLayout.setEndIconOnClickListener {
            showAlertDialog(
                this,
                getString(R.string.title_why_email),
                if (TenantConfig.isEmailRequired()) {
                    getString(R.string.email_required_mandatory_message)
                } else {
                    getString(R.string.email_required_optional_message)
                }
            ) { }
        }

        binding.emailEditText.addTextChangedListener(ValidationTextWatcher(binding.emailEditText))

        binding.emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                validateEmail()
        }
    }


    /**
     * A blank or whitespace-only field clears the error and returns true. A malformed address sets
     * the error, moves focus to the field and returns false. Because the text watcher calls this
     * after each keystroke, the error updates while the user types.
     */
    private fun validateEmail(): Boolean {
        if (binding.emailEditText.text.toString().trim().isEmpty())
            binding.emailInputLayout.isErrorEnabled = false
        else {
            val emailText = binding.emailEditText.text.toString()
            if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                binding.emailInputLayout.error = "Invalid Email address, ex: abc@example.com"
                binding.emailEditText.requestFocus()
                return false
            } else {
                binding.emailInputLayout.isErrorEnabled = false
            }
        }

        return true
    }

    /**
     * Validation runs only when the watched view has the email field's id; any other view is
     * ignored.
     */
    inner class ValidationTextWatcher(private val view: View): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            when (view.id) {
                R.id.email_edit_text -> {
                    validateEmail()
                }
            }
        }
    }

    /**
     * The same dialog instance is reused across submits. Touches outside it do not dismiss it
     * while a request is pending.
     */
    fun showProgressDialog() {
        if (mProgressBar == null)
        {
            mProgressBar = ProgressDialog(this)
            mProgressBar!!.setCanceledOnTouchOutside(false)
        }

        mProgressBar!!.show()
    }

    private fun hideProgressDialog() {
        if (mProgressBar != null)
            mProgressBar!!.dismiss()
    }

    /**
     * The dismiss is wrapped in try/catch so a failure there still lets super.onDestroy run.
     */
    override fun onDestroy() {
        try {
            if (mProgressBar != null)
                mProgressBar!!.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
