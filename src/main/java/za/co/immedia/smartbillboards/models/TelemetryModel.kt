/*
 * Serializable record of one telemetry event. Gson maps each property to the JSON key of the same
 * name, and every field is nullable with a null default, so an event can be built with only some
 * fields set. The companion holds integer codes in three groups: platform, origin and action. The
 * fragments pass action codes such as Telemetry_INTERACTED to postTelemetry.
 */
package za.co.immedia.smartbillboards.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TelemetryModel(
    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("origin")
    val origin: Int? = null,

    @SerializedName("action")
    var action: Int? = null,

    @SerializedName("originId")
    var originId: String? = null,

    @SerializedName("appTimestamp")
    var appTimestamp: String? = null,

    @SerializedName("platform")
    var platform: Int? = null,

    @SerializedName("appTelemetryId")
    var appTelemetryId: String? = null
) : Serializable {
    /**
     * Each group's numbering restarts at 0, so the same number means different things depending on
     * which field it is stored in. A code of 0 is a real value and is distinct from a null field.
     */
    companion object{
        const val Telemetry_Platform_Android : Int = 0;
        const val Telemetry_Platform_Huaweii : Int = 3;

        const val Telemetry_Origin_SMARTBILLBOARD : Int = 0;
        const val Telemetry_Origin_LIVESTREAM : Int = 1;
        const val Telemetry_Origin_PREROLL : Int = 2;
        const val Telemetry_Origin_PODCAST : Int = 3;
        const val Telemetry_Origin_MIXEDCONTENTITEM : Int = 4;

        const val Telemetry_RECEIVED: Int = 0;
        const val Telemetry_VIEWED: Int = 1;
        const val Telemetry_INTERACTED: Int = 2;
        const val Telemetry_SUBMITTED: Int = 3;
        const val Telemetry_PLAY: Int = 4;
        const val Telemetry_PAUSE: Int = 5;
        const val Telemetry_RESUME: Int = 6;
        const val Telemetry_ENDOFPLAY: Int = 7;

    }
}
