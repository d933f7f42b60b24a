/*
 * Shows a survey as a centred dialog-style screen and posts the answers for a billboard. onCreate
 * sizes the window, wires the buttons, builds the survey list from the "form_options_list" extra
 * and parses the "bill_board_obj" extra. Confirm checks required answers, then posts them to the
 * billboard's apiUrl through SmartBillboardViewModel, which reports back through onSuccessResponse
 * or onErrorMessage. Multi-select questions open MultiPickerSurvey and hand data back through
 * shared AppHelper fields, which onResume reads after a one-second delay and then clears. A
 * successful post sends a telemetry event, waits five seconds, then shows confetti or a failure
 * toast and closes.
 */
package za.co.immedia.smartbillboards.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.UUID
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.helper.BuildConfigHelper
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.model.Chip
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.helperkit.model.SmartBillboardModel
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.adapter.SurveyAdapter
import za.co.immedia.smartbillboards.models.FormModel
import za.co.immedia.smartbillboards.models.Resource
import za.co.immedia.smartbillboards.models.TelemetryModel
import za.co.immedia.smartbillboards.util.ObserveCall
import za.co.immedia.smartbillboards.viewmodel.SmartBillboardViewModel

class SurveyForm : Activity(), SurveyAdapter.SurveyInteractionListeer, ObserveCall {
    private val formOptionsList: MutableList<FormOptions> = mutableListOf()
    private var surveyAdapter: SurveyAdapter? = null
    private var smartBillboardModel: SmartBillboardModel? = null
    private var smartBillboardViewModel: SmartBillboardViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_survey_form)
        // This activity is passed as both the context and the callback, so post results arrive in
        // onSuccessResponse and onErrorMessage.
        smartBillboardViewModel = SmartBillboardViewModel(
            this@SurveyForm,
            BuildConfigHelper.getBuildConfigValue(
                this@SurveyForm,
                "FABRIK_APP_BASE_URL"
            ) as String,
            getString(R.string.tenant_id),
            this@SurveyForm
        )

        // Runs after setContentView so the window exists to resize; getIntentData builds the
        // adapter and setBillBoardData parses the billboard that posting later needs.
        setDimensions()
        initButtons()
        getIntentData()
        setBillBoardData()
    }

    override fun onResume() {
        super.onResume()
        findViewById<ProgressBar>(R.id.progressBar_loader).visibility = View.VISIBLE
        // After the one-second delay, a selection stored by MultiPickerSurvey in AppHelper is
        // turned into text and written into the matching row. The row index comes from the
        // FormOptions that showMultiPicker stored, and both shared fields are cleared so a later
        // resume does not apply the same selection again.
        Handler().postDelayed({
            findViewById<ProgressBar>(R.id.progressBar_loader).visibility = View.GONE
            if (AppHelper.getInstance().multiselectionSurvey != null) {
                val chipList = AppHelper.getInstance().multiselectionSurvey
                val commaSeparatedList = getCommaSeparatedList(chipList)
                AppHelper.getInstance().formOptions.multiSelectionText = commaSeparatedList
                surveyAdapter?.updateMultSelectionText(
                    commaSeparatedList,
                    formOptionsList.indexOf(AppHelper.getInstance().formOptions)
                )
                AppHelper.getInstance().multiselectionSurvey = null
                AppHelper.getInstance().formOptions = null
            }
        }, 1000)
    }

    /**
     * The billboard arrives as a string extra and is converted to a SmartBillboardModel; it stays
     * null if the conversion gives null, and then nothing is posted.
     */
    private fun setBillBoardData() {
        smartBillboardModel =
            AppHelper.getInstance().convertStringToObject(
                intent.getStringExtra("bill_board_obj"),
                SmartBillboardModel::class.java
            ) as SmartBillboardModel?
    }

    /**
     * Sizes the window to 95% of the display on each axis, e.g. a 1080 x 1920 display gives 1026 x
     * 1824 after truncation to Int.
     */
    private fun setDimensions() {
        val width: Int
        val height: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            val display = windowManager.defaultDisplay
            width = display.width
            height = display.height
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels
            height = displayMetrics.heightPixels
        }

        val widthRatio = .95
        val heightRatio = .95

        val w = width * widthRatio
        val h = height * heightRatio

        window.setGravity(Gravity.CENTER)
        window.setLayout(w.toInt(), h.toInt())
    }

    private fun initButtons() {
        // Cancel returns RESULT_CANCELED to the caller without posting anything.
        findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        // OnConfirm
        findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            // Nothing happens if the adapter or its answer map is null; otherwise a missing
            // required answer shows a toast instead of submitting.
            surveyAdapter?.let { it ->
                it.surveyItems?.let { surveyItems ->
                    if (requiredFieldsFilled(surveyItems)) {
                        submitSurvey()
                    } else {
                        showErrorToast(getString(R.string.survey_input_error))
                    }
                }
            }
        }
    }

    private fun getIntentData() {
        // Expects the extra to hold a List<FormOptions>; an empty list leaves the adapter unset,
        // so Confirm then does nothing.
        @Suppress("UNCHECKED_CAST")
        val temp = intent?.getSerializableExtra("form_options_list") as List<FormOptions>
        if (!temp.isEmpty()) {
            formOptionsList.addAll(temp)
            initFormOptions()
        }
    }

    /**
     * The activity registers itself as listener so multi-select rows can call showMultiPicker.
     */
    private fun initFormOptions() {
        surveyAdapter = SurveyAdapter(formOptionsList)
        surveyAdapter?.setListener(this)
        findViewById<RecyclerView>(R.id.form_recycler).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.form_recycler).adapter = surveyAdapter
    }

    private fun submitSurvey() {
        postFormData()
    }
    private fun postFormData() {
        // Posts only when the adapter has a non-empty answer map.
        surveyAdapter?.let {
            val formDataMap = it.surveyItems
            if (!formDataMap.isNullOrEmpty()) {
                val formData: List<FormModel> = getFormDataList(formDataMap)
                postFormData(formData)
            }
        }
    }

    /**
     * Each map entry becomes one FormModel of key and value, in the map's iteration order; null
     * values are kept.
     */
    private fun getFormDataList(formDataMap: Map<String, String?>): List<FormModel> {
        val formDataList = mutableListOf<FormModel>()
        formDataMap.forEach() { entry ->
            val value = entry.value
            formDataList.add(FormModel(entry.key, value))
        }
        return formDataList
    }

    private fun postFormData(formData: List<FormModel>) {
        // Resets the shared success flag before posting so the check in onSuccessResponse reflects
        // only this submission.
        AppHelper.getInstance().surveySuccessPosted = false
        if (smartBillboardModel != null) {
            // If the billboard or its apiUrl is null nothing is posted and the loader stays
            // hidden.
            smartBillboardModel!!.apiUrl?.let {
                smartBillboardViewModel?.postFormOptions(it, formData)
                findViewById<ProgressBar>(R.id.progressBar_loader).visibility = View.VISIBLE
            }
        }
    }

    /**
     * For each required option, looks up answers whose key equals the option id. Returns false at
     * the first one whose value is null or empty; otherwise returns true, including when no option
     * is required.
     */
    private fun requiredFieldsFilled(surveyItems: Map<String, String?>): Boolean {
        // Check for required surveys
        formOptionsList.forEach { formOption ->
            if (formOption.isRequired) {
                surveyItems.forEach { entry ->
                    if (entry.key == formOption.id) {
                        val value = entry.value
                        if (value?.isEmpty() == true || value == null) return false
                    }
                }
            }
        }
        return true
    }

    private fun showConfettiBurst() {
        // Hides the form and shows the confetti container so the burst plays on its own.
        findViewById<ConstraintLayout>(R.id.survey_form_main).visibility = View.INVISIBLE
        findViewById<View>(R.id.confetti_burst).visibility = View.VISIBLE

        val partyMain = findViewById<KonfettiView>(R.id.confetti_view)
        val width = findViewById<KonfettiView>(R.id.confetti_view).layoutParams.width
        val height = findViewById<KonfettiView>(R.id.confetti_view).layoutParams.height

        // Emits a single burst of 325 particles in all directions in the five listed colours; they
        // fade out and live 3750 ms.
        partyMain.build()
            .addColors(
                ContextCompat.getColor(this, R.color.lt_pink),
                ContextCompat.getColor(this, R.color.lt_orange),
                ContextCompat.getColor(this, R.color.lt_yellow),
                ContextCompat.getColor(this, R.color.lt_green),
                ContextCompat.getColor(this, R.color.lt_blue)
            )
            .setDirection(0.0, 359.0)
            .setSpeed(1.0F, 5.0F)
            .setFadeOutEnabled(true)
            .setTimeToLive(3750L)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(Size(12), Size(16, 6f))
            .setPosition(450.0f, 0.0f)
            .burst(325)
    }

    override fun showMultiPicker(formOption: FormOptions) {
        // Stores the option in AppHelper so onResume can find its row index when MultiPickerSurvey
        // closes.
        AppHelper.getInstance().formOptions = formOption
        val intent = Intent(this, MultiPickerSurvey::class.java)
        startActivity(intent)
    }

    /**
     * Joins the labels of selected chips with ", ". A separator is added after each selected item
     * that is not last in the whole list, so an unselected last chip leaves a trailing ", " that
     * is trimmed. E.g. [A selected, B unselected, C selected] gives "A, C"; [A selected, B
     * unselected] gives "A, " which is trimmed to "A"; no selected chips give "".
     */
    private fun getCommaSeparatedList(list: List<Chip>): String {
        val stringBuilder = StringBuilder()

        for ((index, item) in list.withIndex()) {
            if(item.selected) {
                stringBuilder.append(item.label)
                if (index != list.size - 1) {
                    stringBuilder.append(", ")
                }
            }
        }

        return if (stringBuilder.endsWith(", ")) {
            stringBuilder.dropLast(2).toString()
        } else {
            stringBuilder.toString()
        }
    }

    /**
     * Short toast shown in the middle of the screen.
     */
    private fun showErrorToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    // Telemetry logic
    override fun onSuccessResponse(mutableLiveData: Resource.Status) {
        // SUCCESS builds a new view model with a fresh event UUID and GMT timestamp and posts a
        // telemetry event for the stored device and billboard ids.
        when (mutableLiveData) {
            Resource.Status.SUCCESS -> {
                val deviceId = AppHelper.getInstance().deviceId.toString()
                val billBoardId = AppHelper.getInstance().telemetryBillboardId
                smartBillboardViewModel = SmartBillboardViewModel(
                    this@SurveyForm,
                    BuildConfigHelper.getBuildConfigValue(
                        smartBillboardViewModel?.context,
                        "FABRIK_APP_BASE_URL"
                    ) as String,
                    getString(R.string.tenant_id),
                    this@SurveyForm
                )
                val telemetryModel = TelemetryModel(
                    deviceId,
                    0,
                    3,
                    billBoardId,
                    DateHelper.getGMTTImeStamp(),
                    0,
                    UUID.randomUUID().toString()
                )

                // Post telemetry event
                smartBillboardViewModel?.postTelemetry(telemetryModel, true)
                // Waits five seconds, then reads surveySuccessPosted. If true it shows confetti
                // and, after five more seconds, records this billboard's id in AppHelper and
                // closes, about ten seconds after the response. If false it shows the failure
                // toast and closes at once.
                Looper.getMainLooper().let {
                    Handler(it).postDelayed({
                        if (AppHelper.getInstance().surveySuccessPosted) {
                            findViewById<ProgressBar>(R.id.progressBar_loader).visibility =
                                View.GONE
                            showConfettiBurst()
                            Handler(Looper.getMainLooper()).postDelayed({
                                AppHelper.getInstance().billboardId = smartBillboardModel!!.id
                                finish()
                            }, 5000)
                        } else {
                            findViewById<ProgressBar>(R.id.progressBar_loader).visibility =
                                View.GONE
                            showErrorToast(getString(R.string.survey_submission_fail))
                            finish()
                        }
                    }, 5000)
                }
            }
            else -> {
                // Any status other than SUCCESS hides the loader and shows the failure toast but
                // keeps the form open for another try.
                findViewById<ProgressBar>(R.id.progressBar_loader).visibility = View.GONE
                showErrorToast(getString(R.string.survey_submission_fail))
            }
        }
    }

    /**
     * Error callback: same feedback as a non-success status, and the activity stays open.
     */
    override fun onErrorMessage() {
        findViewById<ProgressBar>(R.id.progressBar_loader).visibility = View.GONE
        showErrorToast(getString(R.string.survey_submission_fail))
    }
}
