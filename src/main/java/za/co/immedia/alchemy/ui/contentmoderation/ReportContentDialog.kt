/*
 * Shows a dialog for reporting either a chat message or a chat member. On creation it injects the
 * presenter, asks it for report categories, and fills the bubble view for whichever target was
 * given. The categories reach reportedCategories through initMultiPickerWidget, which also builds
 * a bottom-sheet chip picker. Chip taps change the selected flags on those same category objects.
 * Closing the sheet writes a comma-separated summary. Submitting builds a request body from the
 * selected categories and the description text, hands it to DialogListener, and closes the dialog.
 */
package za.co.immedia.alchemy.ui.contentmoderation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivityReportContentBinding
import za.co.immedia.alchemy.databinding.BottomSheetMultiPickerBinding
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.ContentModerationModule
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.di.interfaces.DaggerContentModerationComponent
import za.co.immedia.alchemy.models.chat.ChatItemResponse
import za.co.immedia.alchemy.models.chat.ChatSenderResponse
import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent
import za.co.immedia.alchemy.models.contentmoderation.ReportedUsersResponse
import za.co.immedia.alchemy.models.devices.DeviceResponse
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView
import za.co.immedia.commonresourcekit.component.chips.ChipLayout
import za.co.immedia.commonresourcekit.component.chips.ChipSelectedListener
import za.co.immedia.helperkit.model.Chip

/**
 * When chatItem is non-null it wins over member, both here and on submit. With both null, no
 * bubble is filled and the report button does nothing after validation.
 */
class ReportContentDialog(
    private val c: Context,
    private val chatItem: ChatItemResponse?,
    private val member: ChatSenderResponse?,
    private val listener: DialogListener
) : Dialog(c), CMView {

    /**
     * Assigned in onCreate, so views must not be touched before the dialog is created.
     */
    private lateinit var binding: ActivityReportContentBinding
    /**
     * The most recently built picker sheet. It is replaced each time the picker is rebuilt.
     */
    private var bottomSheetDialog: Dialog? = null
    /**
     * Chip index i maps to element i here, because getChipList builds one chip per element in
     * order. The chip callbacks mutate the selected flag on these same objects, and every getter
     * reads it back from them.
     */
    private var reportedCategories: ArrayList<ReportCategories> = ArrayList()

    /**
     * Filled by setupComponent. Reading it before injection throws, because it is lateinit.
     */
    @Inject
    lateinit var cmPresenter: CMPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReportContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before getReportCategories, which needs the injected presenter.
        setupComponent(App.getInstance().component)
        // Until initMultiPickerWidget fills reportedCategories, tapping the picker shows a toast
        // instead of opening it.
        cmPresenter.getReportCategories()
        initView()

        // Set after setContentView so the dialog spans the full width and wraps its height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Passes this dialog as the view into ContentModerationModule, then injects cmPresenter into
     * it.
     */
    fun setupComponent(appComponent: AlchemyComponent) {
        DaggerContentModerationComponent.builder().
        alchemyComponent(appComponent).
        alchemyModule(AlchemyModule(c)).
        contentModerationModule(ContentModerationModule(this)).
        build().
        inject(this)
    }

    private fun initView() {
        initClickListeners()
        if (chatItem != null) setReportContentBubble(chatItem)
        else if (member != null) setReportUserBubble(member)
    }

    private fun initClickListeners() {
        binding.multiPickerWidget.setOnClickListener {
            // An empty list means categories have not arrived yet. The picker is rebuilt on each
            // open so the chips show the current selected flags.
            if (reportedCategories.isNotEmpty()) {
                initBottomSheetPicker()
                bottomSheetDialog?.show()
            } else {
                showToast("Loading is taking longer than usual, please try again")
            }
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.reportContentButton.setOnClickListener {
            // Submission is blocked only when both the summary and the description are empty.
            // Either one alone passes, e.g. a description with no category selected.
            if (binding.multiPickerSelections.text.isNullOrEmpty() && binding.reportDescriptionInput.text.isNullOrEmpty()) {
                showToast("Please ensure all required fields are filled in")
                return@setOnClickListener
            }
            // The categories text passed along is the summary shown under the picker, such as
            // "Spam, Other".
            if (chatItem != null) {
                reportContent(chatItem, getContentBody(), binding.multiPickerSelections.text.toString())
            } else if (member != null) {
                reportUser(getUserBody())
            }
        }
    }

    /**
     * The dialog closes right after handing off, whatever the listener does.
     */
    private fun reportContent(chatItemResponse: ChatItemResponse?, reportContentBody: ReportContentBody, categoriesText: String) {
        listener.reportContent(categoriesText, reportContentBody, chatItemResponse)
        dismiss()
    }

    private fun reportUser(reportUserBody: ReportUserBody) {
        listener.reportUser(reportUserBody)
        dismiss()
    }

    /**
     * Shows the message, its attachments and, if present, the sender. It then stretches the bubble
     * to full width and removes its child at index 1.
     */
    private fun setReportContentBubble(chatItemResponse: ChatItemResponse?) {
        chatItemResponse?.let {
            with(binding.cmReportMessage) {
                setMessage(it.message, it.attachments)
                it.sender?.let { user ->
                    setUsername(user.username, user.profileImage?.thumbnail)
                    setTrustedStatus(user.trustedSender)
                }
                layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                removeViewAt(1)
            }
        }
        binding.multiPickerWidget.setText(R.string.multipicker_report_content)
    }

    /**
     * Hides the message part, so only the member's name, thumbnail and trusted status remain.
     */
    private fun setReportUserBubble(user: ChatSenderResponse?) {
        user?.let {
            with(binding.cmReportMessage) {
                hideMessage()
                setUsername(user.username, user.profileImage?.thumbnail)
                setTrustedStatus(user.trustedSender)
                layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                removeViewAt(1)
            }
        }
        binding.multiPickerWidget.setText(R.string.multipicker_report_member)
    }

    /**
     * No caller here passes dismiss as true.
     */
    private fun showToast(message: String, dismiss: Boolean = false) {
        Toast.makeText(c, message, Toast.LENGTH_SHORT).show()
        if (dismiss) dismiss()
    }

    /**
     * Each read of this property returns a newly created CompositeSubscription.
     */
    override val compositeSubscription: CompositeSubscription get() = CompositeSubscription()
    override fun displayLoadingIndicator() {
        binding.loadingIndicator.pbLoadingIndicator.visibility = View.VISIBLE
    }

    override fun hideLoadingIndicator() {
        binding.loadingIndicator.pbLoadingIndicator.visibility = View.GONE
    }

    /**
     * CMView callbacks that this dialog does not act on.
     */
    override fun showUserDevices(deviceResponseList: List<DeviceResponse>?) {}
    override fun showBlockedUsers(blockedUserResponse: BlockedUserResponse?) {}
    override fun showReportedUsers(reportedUserResponse: ReportedUsersResponse?) {}
    override fun showReportedContent(reportedContent: List<ReportedContent>) {}
    override fun showUserUnblocked(position: Int) {}
    override fun showContentReportedDialog(reportedContent: ReportedContent?) {}

    /**
     * Replaces the contents rather than the reference, so the list the chip callbacks index into
     * stays the same object.
     */
    override fun initMultiPickerWidget(reportCategories: List<ReportCategories>) {
        reportedCategories.clear()
        reportedCategories.addAll(reportCategories)
        initBottomSheetPicker()
    }

    /**
     * Inflates a fresh picker each call. When the dismiss below runs, bottomSheetDialog already
     * refers to the sheet just built.
     */
    private fun initBottomSheetPicker() {
        val layoutInflater = LayoutInflater.from(c)
        val pickerBinding = BottomSheetMultiPickerBinding.inflate(layoutInflater, binding.root, false)

        with(pickerBinding) {
            initChips(chipLayout, getChipList())
            initBottomSheet(this)
            bottomSheetDialog?.dismiss()
        }
    }

    /**
     * Each category's selected must be non-null, or the !! throws here.
     */
    private fun getChipList(): MutableList<Chip?> {
        val chipList: MutableList<Chip?> = mutableListOf()
        for (reportCategory in reportedCategories) {
            reportCategory?.let {
                chipList.add(Chip(it.name, it.selected!!))
            }
        }
        return chipList;
    }

    private fun initChips(chipLayout: ChipLayout, chipList: List<Chip?>?) {
        with(chipLayout) {
            setDefaultBackground(R.drawable.chip_background_default)
            setSelectedBackground(R.drawable.chip_background_selected)
            defaultTextColour(android.R.color.white)
            selectedTextColour(android.R.color.white)
            // At most three chips can be selected. When the chip layout reports going past that, a
            // toast is shown.
            selectionLimit(3)
            chipsList(chipList!!.filterNotNull())
            chipListener(object : ChipSelectedListener {
                override fun onChipSelected(index: Int) {
                    updateSelected(reportedCategories[index], true)
                }

                override fun onChipDeselected(index: Int) {
                    updateSelected(reportedCategories[index], false)
                }

                override fun onTooManyChips() {
                    showToast(context.getString(R.string.max_categories_error))
                }

            })
        }
    }

    /**
     * Updates the shared flag first, then re-evaluates whether the description is required.
     */
    private fun updateSelected(reportedCategory: ReportCategories?, selected: Boolean) {
        reportedCategory?.let {
            it.selected = selected
            checkForRequired(it.name, it.selected!!)
        }
    }

    /**
     * Only selecting a category named "other", in any case, shows the error and disables submit.
     * Any other toggle resets to default and enables submit. Example: selecting Other and then
     * Spam leaves the default state. setInputRequired gets whether this chip was selected, not
     * whether it is Other.
     */
    private fun checkForRequired(name: String?, selected: Boolean) {
        if (OTHER.equals(name, true) && selected) setInputError() else setInputDefault()
        setInputRequired(selected)
    }

    /**
     * Each call adds another watcher and none is removed, so every edit runs all of them in the
     * order they were added.
     */
    private fun setInputRequired(isRequired: Boolean) {
        binding.reportDescriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // s here is the text before the change.
                if (isRequired && (s.isNullOrEmpty()))
                    setInputError()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // For the last-added watcher this decides the final state. An empty field with
                    // isRequired true gives the error, and anything else gives default with submit
                    // enabled.
                    when (isRequired && s.isEmpty()) {
                        true -> setInputError()
                        false -> setInputDefault()
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Public and also disables submit. The button keeps the same background and white text in both
     * states, so only isEnabled differs.
     */
    fun setInputError() {
        binding.reportDescriptionLabel.setTextColor(ContextCompat.getColor(c,R.color.errorColour))
        binding.reportDescriptionInput.setBackgroundResource(R.drawable.input_error_border_background)
        setReportButtonDisabled()
    }

    fun setInputDefault() {
        binding.reportDescriptionLabel.setTextColor(ContextCompat.getColor(c,R.color.ghost))
        binding.reportDescriptionInput.setBackgroundResource(R.drawable.input_border_background)
        setReportButtonEnabled()
    }

    private fun setReportButtonEnabled() {
        binding.reportContentButton.isEnabled = true
        binding.reportContentButton.setBackgroundResource(R.drawable.submit_support_bg)
        binding.reportContentButton.setTextColor(Color.WHITE)
    }

    private fun setReportButtonDisabled() {
        binding.reportContentButton.isEnabled = false
        binding.reportContentButton.setBackgroundResource(R.drawable.submit_support_bg)
        binding.reportContentButton.setTextColor(Color.WHITE)
    }

    /**
     * Back, an outside touch and the close button all dismiss the sheet, and each runs
     * setSelectedCategories.
     */
    private fun initBottomSheet(pickerView: BottomSheetMultiPickerBinding) {
        val dialog = Dialog(c, R.style.MaterialDialogSheet)
        dialog.setContentView(pickerView.root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        dialog.setOnDismissListener {
            setSelectedCategories()
        }
        with(pickerView) {
            mpCloseButton.setOnClickListener {
                dialog.dismiss()
            }
        }
        bottomSheetDialog = dialog
        // The sheet has not been shown yet at this point; it is shown only from the picker click.
        dialog.dismiss()
    }

    /**
     * Rebuilds the summary from the selected flags. Example: Spam and Other selected gives "Spam,
     * Other". That contains "other" ignoring case, so an empty description sets the error state.
     */
    private fun setSelectedCategories() {
        val category = ArrayList<ReportCategories>()
        for (reportCategory in reportedCategories) {
            reportCategory?.let {
                if (it.selected!!) category.add(it)
            }
        }
        val commaSeparatedList = getCommaSeparatedList(category)
        // When nothing is selected the summary is hidden and its text cleared, so the submit
        // check sees no selection.
        if (commaSeparatedList.isEmpty()) {
            binding.multiPickerSelections.visibility = View.GONE
            binding.multiPickerSelections.text = commaSeparatedList
        } else {
            // This is a substring match, so a category name such as "Another" also triggers the
            // error when the description is empty.
            if (commaSeparatedList.contains(OTHER,true) && binding.reportDescriptionInput.text.isNullOrEmpty()) setInputError() else setInputDefault()
            binding.multiPickerSelections.visibility = View.VISIBLE
            binding.multiPickerSelections.text = commaSeparatedList
        }
    }

    /**
     * reason is left unset when the description is empty. Content reports send the full category
     * objects.
     */
    private fun getContentBody(): ReportContentBody {
        val body = ReportContentBody()
        with(binding.reportDescriptionInput.text.toString()) {
            if (this.isNotEmpty()) body.reason = this
        }
        body.messageId = chatItem?.id
        body.reportCategories = getSelectedCategories()
        return body
    }

    /**
     * Member reports send only category ids, and each selected category must have a non-null id.
     */
    private fun getUserBody(): ReportUserBody {
        val body = ReportUserBody()
        with(binding.reportDescriptionInput.text.toString()) {
            if (this.isNotEmpty()) body.reason = this
        }
        body.reportedMemberUserId = member?.id
        body.reportCategories = getSelectedCategoriesIds()
        return body
    }

    private fun getSelectedCategories(): ArrayList<ReportCategories> {
        val category: ArrayList<ReportCategories> = ArrayList()
        for (reportCategory in reportedCategories) {
            reportCategory?.let {
                if (it.selected!!) category.add(it)
            }
        }
        return category
    }

    private fun getSelectedCategoriesIds(): ArrayList<String> {
        val category: ArrayList<String> = ArrayList()
        for (reportCategory in reportedCategories) {
            reportCategory?.let {
                if (it.selected!!) category.add(it.id!!)
            }
        }
        return category
    }

    /**
     * Separators depend on the position in the given list. For [A, B, C], all selected, the result
     * is "A, B, C". The caller passes only selected items, so every entry is appended.
     */
    private fun getCommaSeparatedList(category: ArrayList<ReportCategories>): String {
        val builder = StringBuilder()
        for ((index, reportCategory) in category.withIndex()) {
            reportCategory?.let {
                if (it.selected!!) {
                    builder.append(it.name)
                    if (index != category.size - 1) builder.append(", ")
                }
            }

        }
        return builder.toString()
    }

    /**
     * Implemented by the caller to carry out the report. The dialog closes itself right after
     * calling either method.
     */
    interface DialogListener {
        fun reportContent(categories: String?, reportContentBody: ReportContentBody?, chatItemResponse: ChatItemResponse?)
        fun reportUser(reportUserBody: ReportUserBody?)
    }

    companion object {
        /**
         * Compared case-insensitively against category names.
         */
        const val OTHER = "other"
    }
}
