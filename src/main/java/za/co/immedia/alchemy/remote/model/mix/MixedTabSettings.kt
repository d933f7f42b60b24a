package za.co.immedia.alchemy.remote.model.mix

import java.io.Serializable
import za.co.immedia.alchemy.mix.model.MixLayout
import za.co.immedia.alchemy.mix.model.MixUI

/**
 * Feed ids are strings; "0" is the default for both feeds. Telemetry is the only flag on by
 * default. Serializable so a tab's settings can travel in a fragment's arguments.
 */
data class MixedTabSettings(
    var feed: String = "0",
    var secondFeed: String = "0",
    @get:JvmName("getUI") @set:JvmName("setUI") var ui:MixUI = MixUI.DEFAULT,
    var layout:MixLayout = MixLayout.DEFAULT,
    var downloads:Boolean = false,
    var trending:Boolean = false,
    var preRoll:Boolean = false,
    var telemetry:Boolean = true
) : Serializable
