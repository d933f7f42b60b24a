/*
 * Shows a two-choice poll billboard and records one vote per view. onCreate parses the billboard
 * model from the fragment's string argument. onViewCreated draws both options on a PollProgressbar
 * at an even 50/50 split and registers this fragment as its click listener. A click removes the
 * listener, shows the loading indicator and posts the chosen text. A successful post then fetches
 * results, which replace the 50/50 bars with each option's count and rounded percentage. The view
 * model's LiveData is observed with the view lifecycle owner, so results are handled only while
 * the view exists.
 */
package za.co.immedia.smartbillboards.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import za.co.immedia.commonresourcekit.component.chips.progressbar.PollProgressbar
import za.co.immedia.commonresourcekit.interfaces.PollClickListener
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.helperkit.model.SmartBillboardModel
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.components.InteractionButton
import za.co.immedia.smartbillboards.models.FormModel
import za.co.immedia.smartbillboards.models.PollResults
import za.co.immedia.smartbillboards.models.Resource
import kotlin.math.roundToInt

/**
 * Shown when the poll results request yields null, after voting has been re-enabled.
 */
const val POLL_RESULTS_ERROR = "Unable to retrieve options. Please try again later"

class PollBillboardFragment : BaseBillboardFragment(), PollClickListener {
    private var billboardModel: SmartBillboardModel? = null

    companion object {
        /**
         * Stores the serialized billboard string under the "position" key, which onCreate reads
         * back to build the model.
         */
        fun newInstance(position: String?): PollBillboardFragment {
            val args = Bundle()
            args.putString("position", position)
            val fragment = PollBillboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The "position" argument holds the billboard as a string, not an index. It is
            // converted to a SmartBillboardModel and handed to the base fragment.
            val billboardObj = requireArguments().getString("position")
            billboardModel = AppHelper.getInstance().convertStringToObject(
                billboardObj,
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
        val actionButton = requireView().findViewById<InteractionButton>(R.id.action_button)
        // Polls are answered by tapping the options themselves, so the shared layout's action
        // button is hidden.
        actionButton.visibility = View.GONE

        // With null form options nothing is drawn and no click listener is registered, so the poll
        // cannot be answered.
        billboardModel?.formOptions?.let { showPollOptions(it) }
    }

    private fun showPollOptions(pollOptions: List<FormOptions>) {
        // An empty list is skipped here because applyPollOptionsTheme reads index 0
        // unconditionally.
        if (pollOptions.isNotEmpty()) {
            applyPollOptionsTheme(pollOptions)
        }
    }

    private fun applyPollOptionsTheme(pollOptions: List<FormOptions>) {
        requireView().findViewById<View>(R.id.poll_results).visibility = View.VISIBLE

        // Registering the listener here is what makes the options clickable; onPollOptionClick
        // clears it again.
        requireView().findViewById<PollProgressbar>(R.id.top_poll_result)
            .setPollClickListener1(this)

        requireView().apply {
            findViewById<PollProgressbar>(R.id.top_poll_result).apply {
                // The labels come from the first form option's metadata, with options[0] on the
                // left and options[1] on the right. Each side starts at 50 so the bar is split
                // evenly before any results arrive.
                pollOptions[0].metaData?.options?.let { options ->
                    setLeftOptionProgress(
                        options[0],
                        50f,
                        billboardModel?.primaryColorHex.getColor(),
                        billboardModel?.tertiaryColorHex.getColor()
                    )
                    setRightOptionProgress(
                        options[1],
                        50f,
                        billboardModel?.secondaryColorHex.getColor(),
                        billboardModel?.tertiaryColorHex.getColor()
                    )
                }
            }
        }
    }

    private fun sendPollOptionSelected(selection: String, pollId: String) {
        // Nothing is sent when the model, its API URL or the view model is null. Otherwise the
        // vote is posted as a single FormModel pairing the poll id with the selected option's
        // text.
        billboardModel?.apiUrl?.let { apiUri ->
            getSmartBillboardViewModel()?.postFormOptions(
                apiUri,
                formData = listOf(FormModel(pollId, selection))
            )?.observe(viewLifecycleOwner) {
                when (it.status) {
                    // Results are requested only after the post succeeds. Telemetry code 3 follows
                    // the code 2 posted on click.
                    Resource.Status.SUCCESS -> {
                        getPollResults()
                        postTelemetry(3)
                    }
                    Resource.Status.ERROR -> {
                        // The indicator is hidden only when the error carries a message, because
                        // both steps sit inside the same let.
                        it.message?.let { errMsg ->
                            requireContext().showToastMessage(errMsg)
                            requireView().findViewById<ProgressBar>(
                                R.id.poll_results_loading_indicator
                            ).visibility = View.GONE
                        }
                    }
                    null -> TODO()
                    else -> {}
                }
            }
        }
    }

    private fun getPollResults() {
        billboardModel?.apiUrl?.let { apiUrl ->
            getSmartBillboardViewModel()?.getPollResults(
                apiUrl
            )?.observe(viewLifecycleOwner) {
                // A null value is treated as a failed fetch.
                if (it != null) {
                    showPollResults(it)
                } else {
                    // Re-enable voting so the user can try again
                    requireView().findViewById<PollProgressbar>(R.id.top_poll_result)
                        .setPollClickListener1(this)

                    requireView().findViewById<ProgressBar>(
                        R.id.poll_results_loading_indicator
                    ).visibility = View.GONE
                    requireContext().showToastMessage(POLL_RESULTS_ERROR)
                }
            }
        }
    }

    private fun showPollResults(pollResults: PollResults?) {
        // The loading indicator is hidden before the null check, so a null result still clears the
        // spinner and leaves the bars as they were.
        showResultsView()
        requireView().findViewById<ProgressBar>(
            R.id.poll_results_loading_indicator
        ).visibility = View.GONE
        if (pollResults != null) {
            initProgressBars(pollResults)
        }
    }

    private fun showResultsView() {
        requireView().findViewById<View>(R.id.poll_results).visibility = View.VISIBLE
    }

    private fun initProgressBars(pollResults: PollResults) {
        // resultCount is the total across all options and is the denominator for each option's
        // percentage.
        val totalResultCount = pollResults.resultCount
        val topDashBoardPollResult = requireView().findViewById<PollProgressbar>(R.id.top_poll_result)
        initPollResult(topDashBoardPollResult, pollResults, totalResultCount)
    }

    private fun initPollResult(
        resultProgressBar: PollProgressbar,
        result: PollResults,
        resultCount: Int
    ) {

        // Colours mirror applyPollOptionsTheme: primary for the left, secondary for the right and
        // tertiary as the shared second colour.
        val leftColour = billboardModel?.primaryColorHex.getColor()
        val rightColour = billboardModel?.secondaryColorHex.getColor()
        val tertiaryColour = billboardModel?.tertiaryColorHex.getColor()

        // The title is cleared with empty text and 0 before the results are drawn.
        resultProgressBar.setTitleText(
            "",
            0
        )

        // Entry 0 of the results maps to the left option and entry 1 to the right, matching the
        // order the labels were drawn in applyPollOptionsTheme.
        val leftPollResult = result.pollResults?.get(0)
        // For example, 30 votes out of a total of 40 give 30 / 40 * 100 = 75.0, shown as the label
        // "75%". The raw count 30f is passed as the progress value.
        val leftProgressValue =
            leftPollResult?.let { getProgressValue(it.results, resultCount).roundToInt() }
        // If an entry or its count is null, that side is not updated and keeps its earlier label
        // and value.
        leftPollResult?.results?.toFloat()?.let {
            resultProgressBar.setLeftOptionProgress(
                "$leftProgressValue%",
                it,
                leftColour,
                tertiaryColour
            )
        }

        val rightPollResult = result.pollResults?.get(1)
        val rightProgressValue =
            rightPollResult?.let { getProgressValue(it.results, resultCount).roundToInt() }
        rightPollResult?.results?.toFloat()?.let {
            resultProgressBar.setRightOptionProgress(
                "$rightProgressValue%",
                it,
                rightColour,
                tertiaryColour
            )
        }

        // Option names are re-applied after the bars so they take the side colours.
        setQuestionText(
            resultProgressBar,
            leftColour,
            rightColour
        )
    }

    /**
     * Returns a percentage as a Double, which callers round with roundToInt; 1 of 3 gives 33.33
     * and becomes 33.
     */
    private fun getProgressValue(value: Int, total: Int): Double {
        return (value.toDouble() / total.toDouble()) * 100
    }

    override fun onPollOptionClick(text: CharSequence) {
        // Clearing the listener first stops further taps from sending a second vote while this one
        // is in flight.
        requireView().findViewById<PollProgressbar>(R.id.top_poll_result).setPollClickListener1(null)

        billboardModel?.formOptions?.let { options ->
            if (options[0].metaData?.options != null) {
                options[0].id?.let { optionId ->
                    requireView().findViewById<ProgressBar>(
                        R.id.poll_results_loading_indicator
                    ).visibility = View.VISIBLE
                    // Telemetry code 2 marks the tap; code 3 is posted later only if the vote post
                    // succeeds.
                    postTelemetry(2)
                    sendPollOptionSelected(text.toString(), optionId)
                }
            }
        }
    }

    private fun setQuestionText(
        resultProgressBar: PollProgressbar,
        leftColour: Int?,
        rightColour: Int?
    ) {
        // Names are drawn only for sides with a non-null colour, using the same option labels as
        // applyPollOptionsTheme.
        billboardModel?.formOptions?.let { pollOptions ->
            pollOptions[0].metaData?.let {
                it.options?.let { options ->
                    leftColour?.let { colour ->
                        resultProgressBar.setLeftOptionName(
                            options[0],
                            colour
                        )
                    }
                    rightColour?.let { colour ->
                        resultProgressBar.setRightOptionName(
                            options[1],
                            colour
                        )
                    }
                }
            }
        }
    }
}
