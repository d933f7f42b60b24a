/*
 * Binds one test result as a child row of an expandable test group. onBind first empties and hides
 * every view, turns each null field of Results into an empty string, then calls four setters that
 * each make their own view visible again when there is something to show. The name and result line
 * are always shown, while the flag bar and range line appear only for a nonempty flag or range.
 * Value and unit get separate colour spans so they read in two colours on one line.
 */
package za.co.immedia.alchemy.viewholder.reports

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

import java.util.Locale

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemTestLayoutBinding
import za.co.immedia.alchemy.models.reports.Results

class TestResultsViewHolder(private val binding: ListItemTestLayoutBinding) :
    ChildViewHolder(binding.root) {

    /**
     * Every view starts hidden so a recycled row shows only what the current Results provides.
     */
    private fun hideViews() {
        binding.testFlagIndicatorView.visibility = View.GONE
        binding.testResultName.visibility = View.GONE
        binding.testResultText.visibility = View.GONE
        binding.testResultRangeText.visibility = View.GONE
    }

    private fun clearViews() {
        binding.testResultName.text = ""
        binding.testResultText.text = ""
        binding.testResultRangeText.text = ""
    }

    /**
     * clearViews and hideViews must run before the setters, since a setter with nothing to show
     * leaves its view untouched.
     */
    fun onBind(labsTestResult: Results) {

        clearViews()
        hideViews()

        setTestName(
            if (labsTestResult.name != null) labsTestResult.name!! else ""
        )

        setFlagIndicatorColor(
            if (labsTestResult.flag != null) labsTestResult.flag!! else ""
        )

        setTestResult(
            if (labsTestResult.result != null) labsTestResult.result!! else "",
            if (labsTestResult.unit != null) labsTestResult.unit!! else ""
        )

        setResultsRange(
            if (labsTestResult.range != null) labsTestResult.range!! else "",
            if (labsTestResult.unit != null) labsTestResult.unit!! else ""
        )
    }

    private fun setTestName(resultName: String) {
        binding.testResultName.visibility = View.VISIBLE
        binding.testResultName.text = resultName
    }

    /**
     * h and l are matched case-insensitively; any other nonempty flag, such as N, takes the normal
     * colour. An empty flag leaves the bar hidden and drops its background.
     */
    private fun setFlagIndicatorColor(flagStatus: String) {
        if(flagStatus.isNotEmpty()) {
            binding.testFlagIndicatorView.visibility = View.VISIBLE
            if (flagStatus.lowercase(Locale.getDefault()) == "h") {
                binding.testFlagIndicatorView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorTestFlagHigh))
            } else if (flagStatus.lowercase(Locale.getDefault()) == "l") {
                binding.testFlagIndicatorView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorTestFlagLow))
            } else {
                binding.testFlagIndicatorView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorTestFlagNormal))
            }
        } else {
            binding.testFlagIndicatorView.background = null
        }
    }

    private fun setTestResult(valueResults: String, unit: String) {
        // Example: result 5.2 with unit mmol/L gives "5.2 mmol/L", the value in the result colour
        // and the unit in the unit colour; with an empty unit the text is "5.2 " with a trailing
        // space.
        if (valueResults.isNotEmpty()){
            binding.testResultText.visibility = View.VISIBLE

            val builder =  SpannableStringBuilder()
            val spannable = SpannableString(valueResults)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context,
                R.color.colorTestResultText)), 0, valueResults.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(spannable)
            builder.append(" ")
            builder.append(addResultUnit(unit))

            binding.testResultText.text = builder
        }
        else{
            // An empty result still makes the view visible and shows the unit alone, or nothing
            // when the unit is empty too.
            binding.testResultText.visibility = View.VISIBLE

            val builder = SpannableStringBuilder()
            builder.append(addResultUnit(unit))

            binding.testResultText.text = builder
        }

    }

    private fun setResultsRange(range: String, unit: String) {
        // An empty range leaves the range view hidden and cleared from onBind; otherwise it is
        // built like the result line, range then space then unit.
        if (range.isNotEmpty()){
            binding.testResultRangeText.visibility = View.VISIBLE

            val builder =  SpannableStringBuilder()
            val spannable = SpannableString(range)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context,
                R.color.colorTestResultText)), 0, range.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(spannable)
            builder.append(" ")
            builder.append(addResultUnit(unit))

            binding.testResultRangeText.text = builder
        }
    }

    private fun addResultUnit(unitString: String): SpannableString {
        // An empty unit yields an empty SpannableString, so callers can append it without a check.
        var spannableString = SpannableString("")
        if (unitString.isNotEmpty()){
            spannableString = SpannableString(unitString)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorTestUnitText
                    )
                ), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }
}
