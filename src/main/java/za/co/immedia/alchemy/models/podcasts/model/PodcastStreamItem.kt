package za.co.immedia.alchemy.models.podcasts.model

import za.co.immedia.alchemy.rewind.model.Stream

/**
 * A podcast, mixed-content audio item or advert handed to the player as a stream; hlsUrl is
 * played before url.
 */
class PodcastStreamItem(
        var title: String? = null,
        var author: String? = null,
        var length: String? = null,
        var hlsUrl: String? = null
) : Stream()
