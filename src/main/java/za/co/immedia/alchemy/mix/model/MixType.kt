/*
 * Lists thirteen mix content kinds, covering audio and rewind variants, images, video, files,
 * adverts, web and news.
 */
package za.co.immedia.alchemy.mix.model

enum class MixType {
    AUDIO,
    AUDIO_FEATURED,
    AUDIO_REWIND,
    ARENA_REWIND,
    ARENA_REWIND_FEATURED,
    AUDIO_REWIND_FEATURED,
    IMAGE,
    VIDEO,
    FILE,
    ADVERT,
    WEB,
    SBC_AUDIO,
    CLASSIC_NEWS
}
