/*
 * Each page builds its own SmartBillboardViewModel in onCreate, outside any ViewModelProvider, so
 * a recreated fragment gets a new one. A subclass must pass its billboard to
 * newInstanceBaseFragment, or postTelemetry sends nothing. The billboard is not kept in saved
 * state, so subclasses restore it themselves.
 */
package za.co.immedia.smartbillboards.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.util.UUID
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.helper.BuildConfigHelper
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.model.SmartBillboardModel
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.models.TelemetryModel
import za.co.immedia.smartbillboards.viewmodel.SmartBillboardViewModel

/**
 * A page of the billboard pager. Subclasses hand over their billboard with
 * newInstanceBaseFragment; this class sends the billboard's telemetry and helps with its colours,
 * the action button's slide and messages.
 */
abstract class BaseBillboardFragment : Fragment() {

    private var billboard: SmartBillboardModel? = null
    private var smartBillboardViewModel: SmartBillboardViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app's BuildConfig must declare FABRIK_APP_BASE_URL as a String, because a missing
        // field gives null and the non-null cast then throws.
        smartBillboardViewModel = SmartBillboardViewModel(
            requireContext(),
            BuildConfigHelper.getBuildConfigValue(requireContext(), "FABRIK_APP_BASE_URL") as String,
            getString(R.string.tenant_id),
            null
        )
    }

    fun newInstanceBaseFragment(billboardModel: SmartBillboardModel?) {
        billboard = billboardModel
    }

    fun getSmartBillboardViewModel(): SmartBillboardViewModel? = smartBillboardViewModel

    /**
     * Sends telemetry [action] for this billboard, and keeps its id for the survey form, which
     * reports its submission under it.
     */
    fun postTelemetry(action: Int) {
        val billboardId = billboard?.id ?: return
        AppHelper.getInstance().telemetryBillboardId = billboardId
        smartBillboardViewModel?.postTelemetry(
            TelemetryModel(
                AppHelper.getDeviceId(requireContext()),
                TelemetryModel.Telemetry_Origin_SMARTBILLBOARD,
                action,
                billboardId,
                DateHelper.getGMTTImeStamp(),
                TelemetryModel.Telemetry_Platform_Android,
                UUID.randomUUID().toString()
            ),
            false
        )
    }

    /** How far the action button slides: the screen's height in pixels. */
    fun getScreenHeight(): Float = resources.displayMetrics.heightPixels.toFloat()

    /** A billboard colour such as "#1565C0"; grey when the billboard has none. */
    fun getColor(colorHex: String?): Int = colorHex?.let { Color.parseColor(it) } ?: Color.GRAY

    /**
     * Without JvmName, this extension and getColor(String?) would compile to the same JVM
     * signature. The inner call passes an argument, so it resolves to that member and does not
     * recurse.
     */
    @JvmName("colorOf")
    fun String?.getColor(): Int = getColor(this)

    fun Context.showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** Runs [animation] once the page has settled. */
    fun delayAnimation(animation: () -> Unit) {
        // Posted to the main looper, so the action runs on the UI thread 500 ms later even when
        // this is called from another thread.
        Handler(Looper.getMainLooper()).postDelayed(animation, 500)
    }
}
