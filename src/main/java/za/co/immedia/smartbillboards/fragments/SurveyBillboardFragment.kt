/*
 * Shows a survey billboard whose action button opens a separate SurveyForm activity and posts the
 * answers it returns. onCreate parses the billboard model from the string argument, onViewCreated
 * prepares the button, and onResume slides it up after a delay. Tapping the button slides it down
 * and starts the form with request code 0. onActivityResult turns a returned map of answers into
 * FormModel entries and posts them, or shows the button again when the form is cancelled.
 */
package za.co.immedia.smartbillboards.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.Serializable
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.helperkit.model.SmartBillboardModel
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.activities.SurveyForm
import za.co.immedia.smartbillboards.components.InteractionButton
import za.co.immedia.smartbillboards.models.FormModel
import za.co.immedia.smartbillboards.models.Resource

/**
 * Key shared by newInstance and onCreate. It carries the serialized billboard, not a position.
 */
private const val BILLBOARD_OBJ_KEY = "position"

class SurveyBillboardFragment : BaseBillboardFragment() {

    var billboardModel: SmartBillboardModel? = null

    companion object {
        fun newInstance(position: String): SurveyBillboardFragment {
            val args = Bundle()
            args.putString(BILLBOARD_OBJ_KEY, position)
            val fragment = SurveyBillboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            billboardModel = AppHelper.getInstance().convertStringToObject(
                requireArguments().getString(BILLBOARD_OBJ_KEY),
                SmartBillboardModel::class.java
            ) as SmartBillboardModel?
            super.newInstanceBaseFragment(billboardModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_poll_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen height is handed to the button before it is configured and animated.
        requireView().findViewById<InteractionButton>(R.id.action_button)
            .setScreenHeight(getScreenHeight())
        initActionButton()
    }

    private fun initActionButton() {
        requireView().findViewById<InteractionButton>(R.id.action_button)?.visibility = View.VISIBLE
        // The button is tinted with the billboard's secondary colour.
        requireView().findViewById<InteractionButton>(R.id.action_button)
            .setColorFilter(billboardModel?.secondaryColorHex.getColor())

        requireView().findViewById<InteractionButton>(R.id.action_button)
            .setOnClickListener { _ ->
                requireView().findViewById<InteractionButton>(R.id.action_button).slideDown()
                billboardModel?.formOptions?.let { showFormOptions(it) }
                postTelemetry(2)
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the button slides up again after returning from the form as well
        // as on first display.
        delayAnimation {
            requireView().findViewById<InteractionButton>(R.id.action_button).slideUp()
        }
    }

    private fun showFormOptions(formOptions: List<FormOptions>) {
        showSurveyForm(formOptions)
    }

    private fun showSurveyForm(formOptions: List<FormOptions>) {
        val intent = Intent(activity, SurveyForm::class.java)
        // The list is cast to Serializable so it can travel as an extra. The model goes as a JSON
        // string under bill_board_obj.
        intent.putExtra("form_options_list", formOptions as Serializable)
        intent.putExtra(
            "bill_board_obj",
            AppHelper.getInstance().toJson(billboardModel)
        )
        // Request code 0 must match the branch checked in onActivityResult.
        startActivityForResult(intent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    0 -> {
                        (data?.getSerializableExtra("form_data") as MutableMap<String, String>?)?.let {
                            if (it.isNotEmpty()) {
                                postFormData(getFormDataList(it))
                            }
                        }
                    }
                }
            }
            // A cancelled form makes the button visible again without the slide-up animation.
            Activity.RESULT_CANCELED -> {
                requireView().findViewById<InteractionButton>(R.id.action_button)
                    .visibility =
                    View.VISIBLE
            }
        }
    }

    private fun getFormDataList(dataMap: Map<String, String>): List<FormModel> {
        val dataList = ArrayList<FormModel>()
        // Each map entry becomes one FormModel of key then value, in the map's iteration order.
        for (mutableEntry in dataMap) {
            dataList.add(FormModel(mutableEntry.key, mutableEntry.value))
        }

        println(AppHelper.getInstance().toJson(dataList))
        return dataList
    }

    private fun postFormData(formData: List<FormModel>) {
        billboardModel?.apiUrl?.let { apiUrl ->
            getSmartBillboardViewModel()?.postFormOptions(
                apiUrl,
                formData
            )?.observe(viewLifecycleOwner) {
                // Only success is acted on, by posting telemetry code 3. Errors and other states
                // are ignored.
                if (it.status == Resource.Status.SUCCESS) {
                    postTelemetry(3)
                }
            }
        }
    }
}
