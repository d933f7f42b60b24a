/*
 * Shows one billboard whose only action is a call button. newInstance packs the billboard model,
 * as a string, into the "position" argument. onCreate turns that string back into a
 * SmartBillboardModel and hands it to the base fragment. onViewCreated then either hides the
 * button or tints it and wires it to the dialler.
 */
package za.co.immedia.smartbillboards.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.SmartBillboardModel
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.components.InteractionButton
import za.co.immedia.smartbillboards.models.TelemetryModel.Companion.Telemetry_INTERACTED

/** A billboard with a call button that opens the dialler on the billboard's number (its url). */
class PhoneBillboardFragment : BaseBillboardFragment() {
    /**
     * Set in onCreate, which runs before onViewCreated reads it.
     */
    private var billboardModel: SmartBillboardModel? = null

    companion object {
        fun newInstance(position: String?): PhoneBillboardFragment {
            val args = Bundle()
            args.putString("position", position)
            val fragment = PhoneBillboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billboardModel = AppHelper.getInstance().convertStringToObject(
            arguments?.getString("position"),
            SmartBillboardModel::class.java
        )
        super.newInstanceBaseFragment(billboardModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_phone_billboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callButton = view.findViewById<InteractionButton>(R.id.call_button)
        val number = billboardModel?.url
        // A null model, a null url and an empty url all hide the button, so a dial intent is never
        // built without a number.
        if (number.isNullOrEmpty()) {
            callButton.visibility = View.GONE
            return
        }
        callButton.setColorFilter(getColor(billboardModel?.secondaryColorHex))
        callButton.setOnClickListener {
            postTelemetry(Telemetry_INTERACTED)
            try {
                // ACTION_DIAL only opens the dialler with the number filled in; the user still
                // places the call. With no dialler installed the exception is only logged, and the
                // tap's telemetry has already gone out by then.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
