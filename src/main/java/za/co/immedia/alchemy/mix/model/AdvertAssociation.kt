package za.co.immedia.alchemy.mix.model

enum class AdvertAssociation {
    Podcast,
    Livestream,
    PodcastAndLivestream,
    Mixed,
    MixedAndPodcast,
    /**
     * Values are separate constants, not flags; combinations are spelled out one by one.
     */
    All, // Mixed, Livestream and Podcast
    None;
}
