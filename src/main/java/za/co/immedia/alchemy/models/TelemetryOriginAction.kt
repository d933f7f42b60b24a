/*
 * Fourteen actions. The four downloaded playback actions mirror Play through EndOfPlay at ordinals
 * 10 to 13.
 */
package za.co.immedia.alchemy.models

/**
 * What happened to the content; the ordinal is the action code sent (0 received ... 7 end of play,
 * as helperkit's TelemetryModel numbers them), so the order must stay.
 */
enum class TelemetryOriginAction {
    Received,
    Viewed,
    Interacted,
    Submitted,
    Play,
    Pause,
    Resume,
    EndOfPlay,
    /**
     * Shared has ordinal 8 and Downloaded has 9, so adding a constant anywhere but the end shifts
     * every later code.
     */
    Shared,
    Downloaded,
    PlayDownloaded,
    PauseDownloaded,
    ResumeDownloaded,
    EndOfPlayDownloaded
}
