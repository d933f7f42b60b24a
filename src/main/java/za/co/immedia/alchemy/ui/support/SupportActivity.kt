/*
 * Collects a support request from the user and hands it to the injected SupportPresenter. onCreate
 * pre-fills the form from the signed-in account, attaches text watchers that only enable the
 * submit button when name, a valid email and a description are present, and asks the presenter for
 * categories. Those categories come back through initCategories, are merged with the fixed
 * categories in Constants.SUPPORT_CATEGORIES, and fill a dropdown whose selection is kept in
 * selectedCategory. On submit, requestSupport fills the shared requestBody, adds device details,
 * applies overrides from intent extras and sends it. The presenter's results come back through
 * onSuccess, onError and the loading-indicator callbacks, which show dialogs or toggle the
 * spinner.
 */
package za.co.immedia.alchemy.ui.support

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivitySupportBinding
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.SupportModule
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.di.interfaces.DaggerSupportComponent
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor
import za.co.immedia.alchemy.models.CategoryType
import za.co.immedia.alchemy.models.SupportCategories
import za.co.immedia.alchemy.models.SupportRequest
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter
import za.co.immedia.alchemy.ui.support.interfaces.SupportView
import za.co.immedia.helperkit.constant.Constants

class SupportActivity : BaseActivity(), SupportView {

    /**
     * Read from resources in onCreate and used as the dialog title and inside the subject and
     * description strings.
     */
    private lateinit var appName : String
    internal lateinit var binding: ActivitySupportBinding

    @Inject
    lateinit var mSupportPresenter: SupportPresenter

    @Inject
    lateinit var userAccountInteractor: UserAccountInteractor

    /**
     * Built in initFieldsData and later filled in by requestSupport, so initFieldsData must run
     * before submit is possible.
     */
    private lateinit var requestBody : SupportRequest

    /**
     * Merged category list; dropdown positions are mapped back to entries in this list by index.
     */
    private var spinnerList: List<SupportCategories> = emptyList()
    var selectedCategory: SupportCategories? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Either extra removes the category dropdown, so selectedCategory stays null unless a
        // selection event still fires.
        if (intent.getBooleanExtra("INTENT_CODE_DEVICE_SECURITY_SUPPORT", false)) {
            hideSupportCategorySpinner()
        }

        if (intent.getBooleanExtra("INTENT_CODE_SUBSCRIPTION_SUPPORT", false)) {
            hideSupportCategorySpinner()
        }

        setSupportActionBar(binding.activitySupportToolbar)
        binding.activitySupportToolbar.setContentInsetStartWithNavigation(0)

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        appName = getString(R.string.app_name)

        initFieldsData()
        initTextWatchers()

        binding.cancelButton.setOnClickListener {
            finishActivity()
        }

        // Categories reach the dropdown later through initCategories, so the dropdown starts out
        // empty.
        mSupportPresenter.getSupportCategories()
    }

    /**
     * Set the fields with the user's data (if they are signed in)
     */
    private fun initFieldsData() {
        if (userAccountInteractor.isUserSignedIn()) {
            val user = userAccountInteractor.user
            user?.let {
                binding.supportNameInput.setText(it.fullName)
                binding.supportEmailInput.setText(it.email)
                // Shows the phone number as prefix, country code and number joined with no
                // separators, for example "+" + "27" + "821234567" gives "+27821234567".
                // requestBody only stores the bare phoneNumber, though.
                binding.supportPhoneInput.setText(String.format(
                                                    Locale.ENGLISH,
                                                    "%s%s%s",
                                                    getString(R.string.phone_prefix),
                                                    it.countryCode,
                                                    it.phoneNumber)
                                                    )

                // When a REPORT_ID extra is present, the fixed description text is followed by
                // that id, so the description is already non-empty.
                if (!intent.getStringExtra("REPORT_ID").isNullOrEmpty()) {
                    binding.supportDescriptionInput.setText(getString(R.string.add_test_description) + intent.getStringExtra("REPORT_ID"))
                }

                // Account values stored here take precedence later: requestSupport only reads an
                // input field when the matching requestBody value is null or empty.
                requestBody = SupportRequest(it.fullName, it.email, it.phoneNumber)
            }
        } else {
            requestBody = SupportRequest()

        }
    }

    /**
     * Initialise TextWatchers on all required fields
     */
    private fun initTextWatchers() {
        // The name and email labels switch to a separate error text when empty. The description
        // label uses the same string for both states.
        addTextChangedListener(getString(R.string.support_name), binding.supportNameLabel, getString(R.string.support_name_required), binding.supportNameInput)
        addTextChangedListener(getString(R.string.support_email_address), binding.supportEmailLabel, getString(R.string.support_valid_email_required), binding.supportEmailInput)
        addTextChangedListener(getString(R.string.support_description_text), binding.supportDescriptionLabel, getString(R.string.support_description_text), binding.supportDescriptionInput)
    }

    /**
     * Create the composite subscription for Rx programming
     */
    override fun getCompositeSubscription(): CompositeSubscription {
        return CompositeSubscription()
    }

    /**
     * For each text field add a TextWatcher that shows the error state when empty
     * and enables the submit button once all required fields are populated
     */
    private fun addTextChangedListener(labelText: String, label: TextView, errorText: String, input: EditText) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs after every edit. An empty field shows the error state and disables submit. A
            // non-empty field restores its label, and submit is enabled only if all the checks in
            // requiredFieldsPopulated also pass.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    label.text = errorText
                    label.setTextColor(ContextCompat.getColor(this@SupportActivity, R.color.errorColour))
                    input.setBackgroundResource(R.drawable.input_error_border_background)
                    binding.requestSupportButton.isEnabled = false
                } else {
                    label.text = labelText
                    label.setTextColor(ContextCompat.getColor(this@SupportActivity, R.color.ghost))
                    input.setBackgroundResource(R.drawable.input_border_background)

                    if (requiredFieldsPopulated()) {
                        val submitButton = binding.requestSupportButton
                        submitButton.isEnabled = true
                        submitButton.setBackgroundResource(R.drawable.submit_support_bg)
                        submitButton.setTextColor(Color.WHITE)
                        // The click listener is attached only on this path, so submitting is
                        // possible only once every required field has passed validation at least
                        // once.
                        submitButton.setOnClickListener {
                            requestSupport()
                        }
                    } else {
                        // A non-empty but invalid email, such as "a@b", leaves its label looking
                        // normal yet keeps submit disabled, because the pattern needs a dotted
                        // domain.
                        binding.requestSupportButton.isEnabled = false
                    }
                }
            }
        })
    }

    /**
     * Check if all the required fields have been completed
     */
    fun requiredFieldsPopulated(): Boolean {
        return (!TextUtils.isEmpty(binding.supportNameInput.text.toString()) &&
                !TextUtils.isEmpty(binding.supportEmailInput.text.toString()) &&
                Patterns.EMAIL_ADDRESS.matcher(binding.supportEmailInput.text.toString()).matches() &&
                !TextUtils.isEmpty(binding.supportDescriptionInput.text.toString()))
    }

    /**
     * Show an AlertDialog with specified error message
     */
    override fun showDialog(message: String, isError: Boolean) {
        val alertDialogBuilder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.StyledDialog))

        val alertDialog = alertDialogBuilder
                .setTitle(appName)
                .setMessage(message)
                .setPositiveButton("Okay") { dialog, which ->
                    dialog.dismiss()

                    // Only a success dialog closes the screen; after an error the form stays open
                    // so it can be resubmitted.
                    if(!isError) {
                        finishActivity()
                    }
                }.create()
        // A tap outside the dialog does not dismiss it, so the user has to press the button to
        // continue.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Triggered when the server responds with success
     */
    override fun onSuccess() {
        var name: String

        // Uses the R.string.user text in the message when no name was entered, otherwise the
        // entered name.
        name = if (binding.supportNameInput.text.toString().isEmpty()) {
            getString(R.string.support_ticket_sent, getString(R.string.user))
        } else {
            getString(R.string.support_ticket_sent, binding.supportNameInput.text)
        }

        showDialog(name, false)
    }

    /**
     * Builds the Dagger component from the app component and both modules, then injects the
     * presenter and interactor. These lateinit fields are read in onCreate, so injection must have
     * happened by then.
     */
    override fun setupComponent(appComponent: AlchemyComponent) {
        DaggerSupportComponent.builder()
                .alchemyComponent(appComponent)
                .supportModule(SupportModule(this))
                .alchemyModule(AlchemyModule(this))
                .build().inject(this)
    }

    /**
     * Triggered when an exception occurs while communicating with the server
     */
    override fun onError(e: Throwable) {
        showDialog(getString(R.string.error_general), true)
    }

    /**
     * Triggered when the submit button is pressed, make the support request
     */
    fun requestSupport() {
        // Fills gaps with the typed values. A signed-in user's account name, email and number are
        // sent even if the inputs were edited.
        if (requestBody.name.isNullOrEmpty()) {
            requestBody.name = binding.supportNameInput.text.toString()
        }

        if (requestBody.email.isNullOrEmpty()) {
            requestBody.email = binding.supportEmailInput.text.toString()
        }

        if (requestBody.contactNumber.isNullOrEmpty()) {
            requestBody.contactNumber = binding.supportPhoneInput.text.toString()
        }

        requestBody.description = getDescriptionDetails()

        // FRESH_DESK categories send their Constants key as type and clear the tenant id. Any
        // other category sends its id with type "Blank". Nothing changes if there is no selection
        // or no name.
        selectedCategory?.name?.let {
            if(selectedCategory?.categoryType == CategoryType.FRESH_DESK) {
                requestBody.type = getSupportCategoryKey(it)

                requestBody.tenantSupportCategoryId = null
            } else {
                requestBody.tenantSupportCategoryId = selectedCategory?.id
                requestBody.type = "Blank"
            }
        }

        // For device-security requests the tenant id is set to empty and the type to "Blank",
        // whatever the category logic set.
        if (intent.getBooleanExtra("INTENT_CODE_DEVICE_SECURITY_SUPPORT", false)) {
            requestBody.tenantSupportCategoryId = ""
        }

        if (intent.getBooleanExtra("INTENT_CODE_DEVICE_SECURITY_SUPPORT", false)) {
            requestBody.type = "Blank"
        }

        requestBody.subject = if (intent.getBooleanExtra("INTENT_CODE_DEVICE_SECURITY_SUPPORT", false)) {
            getString(R.string.support_subject_device_security)
        } else {
            getString(R.string.support_subject, appName)
        }

        // The final subject depends on HIDE_CATEGORY_LIST: the device-security subject when it is
        // set, otherwise the app-name subject. It is replaced again just below when a REPORT_ID is
        // present.
        requestBody.subject = if (intent.getBooleanExtra("HIDE_CATEGORY_LIST", false)) {
            getString(R.string.support_subject_device_security)
        } else {
            getString(R.string.support_subject, appName)
        }

        if (intent.getBooleanExtra("HIDE_CATEGORY_LIST", false)) {
            if (!intent.getStringExtra("REPORT_ID").isNullOrEmpty()) {
                // With HIDE_CATEGORY_LIST and a REPORT_ID, the category id passed in the intent is
                // used (empty if missing), together with a fixed subject.
                requestBody.tenantSupportCategoryId = intent.getStringExtra("SELECTED_CATEGORY_ID") ?: ""
                requestBody.subject = "NGL - Support Category"
            }

            requestBody.type = "Blank"
        }

        mSupportPresenter.sendSupportRequest(requestBody)
    }

    private fun getSupportCategoryKey(value: String): String {
        // Reverse lookup by value. For example, if the map holds "bug" to "Report a bug", then
        // "Report a bug" gives "bug". first() throws if no value matches, so the name must come
        // from the map.
        val decision = Constants.SUPPORT_CATEGORIES.entries.filter { value == it.value }.associate { it.key to it.value }
        return decision.keys.first()
    }

    /**
     * Get the support request description details
     * Include all the application specific information i.e. app version, app name, os version
     */
    private fun getDescriptionDetails(): String {
        val description = binding.supportDescriptionInput.text.toString()
        // Keeps "?" if the package lookup fails; versionName itself may also be null.
        var appVersion: String? = "?"
        try {
            val pInfo = this.packageManager.getPackageInfo(this.packageName, 0)

            appVersion = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Do nothing. Don't care if the version name can't be found.
        }

        // Starts with a space and repeats the OS release, which is also passed separately as its
        // own argument.
        val phoneDetails = " " + Build.MANUFACTURER + " " + Build.VERSION.RELEASE
        // Fills the R.string.support_description_details template, in order, with the user's text,
        // app name, version, package, device string, OS release, power-save flag and dark-mode
        // flag.
        return getString(R.string.support_description_details, description, appName, appVersion, this.packageName, phoneDetails, Build.VERSION.RELEASE, isPowerSaveOn().toString(), isDarkMode().toString())
    }

    private fun isDarkMode(): Boolean {
        // Masks uiMode down to its night bits; a null resource chain compares unequal and gives
        // false.
        return (this.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)

    }

    private fun isPowerSaveOn(): Boolean {
        var isPowerSaveOn = false
        val powerManager = this.getSystemService(POWER_SERVICE) as PowerManager

        // isPowerSaveMode needs API 21, so older devices report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isPowerSaveOn = powerManager.isPowerSaveMode
        }

        return isPowerSaveOn
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                // Routes the toolbar Up button through onBackPressed, so it also returns
                // RESULT_OK.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /****************** Start Progress Bar Code **************************************/
    override fun showLoadingIndicator() {
        binding.loadingIndicator.visibility = View.VISIBLE
    }

    override fun dismissLoadingIndicator() {
        binding.loadingIndicator.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingIndicator()
    }

    /**
     * The merged list is kept in spinnerList because the selection listener indexes into it.
     */
    override fun initCategories(categories: List<SupportCategories>) {
        spinnerList = getSpinnerList(categories)
        initSpinner(spinnerList)
    }

    private fun getSpinnerList(categories: List<SupportCategories>): List<SupportCategories> {

        val categoryList: MutableList<SupportCategories> = mutableListOf()
        categoryList.addAll(categories)

        // Adds a FRESH_DESK entry for each constant name not already present, ignoring case. For
        // example, server "Billing" plus constants "billing" and "Other" adds only "Other".
        Constants.SUPPORT_CATEGORIES.values.forEach { category ->
            if(categoryList.none { it.name.equals(category, ignoreCase = true) }) {
                val supportCategories = SupportCategories(name = category)
                supportCategories.categoryType = CategoryType.FRESH_DESK
                categoryList.add(supportCategories)
            }
        }

        return categoryList

    }

    private fun initSpinner(categories: List<SupportCategories>) {
        val values = ArrayList<String>()
        categories.forEach {
            // Entries with a null name are left out of the adapter, so positions only line up with
            // spinnerList while every category has a name.
            it.name?.let { it1 -> values.add(it1) }
        }

        val adapter = ArrayAdapter(
                this@SupportActivity, R.layout.spinner_list_item, values)
        binding.supportCategoryDropdown.adapter = adapter
        // Preselects the entry whose id matches the SELECTED_CATEGORY_ID extra. If several match,
        // the last one wins.
        categories.forEachIndexed { index, value ->
            if (value.id == intent.getStringExtra("SELECTED_CATEGORY_ID")) {
                binding.supportCategoryDropdown.setSelection(index)
            }
        }
        binding.supportCategoryDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The adapter also reports its initial or preselected position here, so
                // selectedCategory is set without the user touching the dropdown.
                selectedCategory = spinnerList[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }

    private fun hideSupportCategorySpinner() {
        // Disabling as well as hiding keeps the dropdown from taking input while it is gone.
        binding.supportCategoryDropdown.isEnabled = false
        binding.supportCategoryLabel.visibility = View.GONE
        binding.supportCategoryDropdown.visibility = View.GONE
    }

    override fun onBackPressed() {
        val intent = Intent()
        // Always reports RESULT_OK with an empty intent, whether or not a request was sent.
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

}
