package za.co.immedia.alchemy.remote.model.news

/**
 * The reader's profile as the newsletter screens need it: the ids of the newsletters subscribed to.
 */
data class NewsLetterProfileResponse(
    var newsletters: ArrayList<Int>? = null
)
