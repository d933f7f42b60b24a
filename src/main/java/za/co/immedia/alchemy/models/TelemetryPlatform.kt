/*
 * Only one constant exists, so every value sent is the same; a new platform must go after Android.
 */
package za.co.immedia.alchemy.models

/** The platform sent with telemetry, by ordinal (Android is 0). */
enum class TelemetryPlatform {
    Android
}
