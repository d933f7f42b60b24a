/*
 * Enumerates eight telemetry origin values; ordinals follow the declared order.
 */
package za.co.immedia.alchemy.models

enum class TelemetryOrigin {
    SmartBillboard,
    LiveStream,
    PreRoll,
    Podcast,
    MixedContentItem,
    General,
    MyPlayList,
    MyQueue
}
