/*
 * Shows a billboard whose interaction is a single tappable area that opens the billboard's URL in
 * whatever app handles web links. newInstance puts a string into the fragment arguments; onCreate
 * converts that string back into a SmartBillboardModel and hands it to the base class.
 * onViewCreated then wires the tap area, hiding it when the model has no URL. A tap posts an
 * interaction telemetry event before launching the view intent.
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
import za.co.immedia.smartbillboards.models.TelemetryModel.Companion.Telemetry_INTERACTED

class UrlBillboardFragment : BaseBillboardFragment() {
    private var billboardModel: SmartBillboardModel? = null

    companion object {
        fun newInstance(position: String?): UrlBillboardFragment {
            val args = Bundle()
            args.putString("position", position)
            val fragment = UrlBillboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The model is rebuilt from the arguments Bundle, so it is restored whenever the system
     * recreates the fragment; with no arguments it stays null and the tap area is later hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val objectData = requireArguments().getString("position")
            billboardModel =
                AppHelper.getInstance().convertStringToObject(
                    objectData,
                    SmartBillboardModel::class.java
                ) as SmartBillboardModel?

            super.newInstanceBaseFragment(billboardModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_url_billboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionButton()
    }

    private fun initActionButton() {
        // A null model, a null URL and an empty string are all treated alike: the area is removed
        // from layout and no listener is attached.
        if (billboardModel?.getUrl() == null || billboardModel?.getUrl()?.isEmpty() == true) {
            view!!.findViewById<View>(R.id.url_view).visibility = View.GONE
            return
        }

        view!!.findViewById<View>(R.id.url_view).setOnClickListener {

            postTelemetry(Telemetry_INTERACTED)
            val intent = Intent(Intent.ACTION_VIEW)
            val url = billboardModel!!.getUrl()!!
            intent.data = Uri.parse(if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url")
            // With no app able to handle the link, the exception is only printed; the telemetry
            // event has already been posted by then.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
