/*
 * Shows a dialog that lists the strings of the test indicator array resource in a vertical
 * RecyclerView. The window's title and background are removed in onCreateView before the binding
 * is inflated. The adapter is attached once the view exists, and onResume sizes the dialog to
 * three quarters of the screen width and lifts it by 60dp.
 */
package za.co.immedia.alchemy.ui.reports

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.recyclerview.widget.LinearLayoutManager

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.adapters.TestIndicatorAdapter
import za.co.immedia.alchemy.databinding.InfoDialogFragmentBinding
import za.co.immedia.alchemy.ui.base.BaseDialogFragment
import za.co.immedia.alchemy.utils.Utils

class TestIndicatorDialogFragment : BaseDialogFragment() {

    private lateinit var mTestIndicatorAdapter: TestIndicatorAdapter
    lateinit var binding : InfoDialogFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstance: Bundle?): View? {
        // Window features must be requested before content is set, so this runs before the layout
        // is returned.
        val window = dialog!!.window!!
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = InfoDialogFragmentBinding.inflate(inflater, viewGroup, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {

        mTestIndicatorAdapter = TestIndicatorAdapter(setIndicators())

        binding.fragmentInfoDialogRecycler.layoutManager = LinearLayoutManager(context)
        binding.fragmentInfoDialogRecycler.adapter = mTestIndicatorAdapter

    }


    override fun onResume() {
        super.onResume()
        val window = dialog!!.window
        val size = Point()

        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)

        val width = size.x

        if (window != null) {
            // For example, a 1080 px wide display gives an 810 px wide dialog; if no display is
            // found, the size stays 0.
            window.setLayout((width * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            // Shift the dialog upwards by 60dp
            val attributes = window.attributes
            // A negative y offset moves the dialog up from the position its gravity gives.
            attributes.y = Utils.convertDpToPixel(-60.0f, activity).toInt()
            window.attributes = attributes
            window.setGravity(Gravity.CENTER_HORIZONTAL)
        }
    }

    /**
     * Copies the resource array into a new list, in resource order, for the adapter.
     */
    private fun setIndicators(): ArrayList<String> {

        val indicatorsArray = ArrayList<String>()

        val indicatorList = resources.getStringArray(R.array.test_indicator_array)

        for(indicator: String in indicatorList) {
            indicatorsArray.add(indicator)
        }

        return indicatorsArray
    }
}
