/*
 * Rebuilds its billboard from the fragment arguments in onCreate and shows the billboard's url as
 * a centre-cropped image loaded by Glide, whose request follows this fragment's lifecycle.
 */
package za.co.immedia.smartbillboards.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.SmartBillboardModel

/** A billboard that is only looked at: its picture (the billboard's url), with nothing to tap. */
class PassiveBillboardFragment : BaseBillboardFragment() {
    private var billboardModel: SmartBillboardModel? = null

    companion object {
        fun newInstance(position: String?): PassiveBillboardFragment {
            val args = Bundle()
            // The "position" argument carries the billboard as JSON for onCreate to parse;
            // arguments survive recreation, so the billboard comes back with the fragment.
            args.putString("position", position)
            val fragment = PassiveBillboardFragment()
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
        // Runs after super.onCreate and the parse, so the base class has the billboard before any
        // postTelemetry. A missing argument makes Gson return null, which leaves no billboard and
        // no url.
        super.newInstanceBaseFragment(billboardModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val image = ImageView(inflater.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(this).load(billboardModel?.url).into(image)
        return image
    }
}
