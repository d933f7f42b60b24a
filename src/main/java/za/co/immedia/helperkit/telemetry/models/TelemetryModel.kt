package za.co.immedia.helperkit.telemetry.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Origin, action and platform are sent as plain integers, so the companion constants must keep
 * their values to match what the receiving side expects.
 */
data class TelemetryModel(
    @SerializedName("deviceId")
    var deviceId: String,
    @SerializedName("origin")
    var origin: Int,
    @SerializedName("action")
    var action: Int,
    @SerializedName("originId")
    var originId: String? = null,
    @SerializedName("platform")
    var platform: Int,
    @SerializedName("appTimestamp")
    var appTimestamp: String,
    @SerializedName("appTelemetryId")
    var appTelemetryId: String
) : Serializable {

    /**
     * Action values run 0 to 7 in declaration order.
     */
    companion object {
        // Action
        const val Telemetry_RECEIVED = 0        // Ad / Banner was received
        const val Telemetry_VIEWED = 1          // Ad / Banner was viewed
        const val Telemetry_INTERACTED = 2      // Ad / Banner was interacted with
        const val Telemetry_SUBMITTED = 3
        const val Telemetry_PLAY = 4            // VideoPlayer started
        const val Telemetry_PAUSE = 5           // VideoPlayer paused
        const val Telemetry_RESUME = 6          // VideoPlayer resumed
        const val Telemetry_ENDOFPLAY = 7       // VideoPlayer end of play

        // Origins
        const val Telemetry_Origin_SMARTBILLBOARD = 0       // Smart billboard origin
        /**
         * Origin values are not declared in numeric order; live stream holds 1, between smart
         * billboard and pre-roll.
         */
        const val Telemetry_Origin_PREROLL = 2              // PreRoll ad
        const val Telemetry_Origin_PODCAST = 3
        const val Telemetry_Origin_MIXEDCONTENTITEM = 4     // MixedContentItem / Banner
        const val Telemetry_Origin_LIVESTREAM = 1

        // Platform
        const val Telemetry_Platform_Android = 0            // Android Platform
        /**
         * Platform values are not contiguous: Android is 0 and Huawei is 3, with 1 and 2 unused
         * here.
         */
        const val Telemetry_Platform_Huawei = 3            // Huawei
    }

}
