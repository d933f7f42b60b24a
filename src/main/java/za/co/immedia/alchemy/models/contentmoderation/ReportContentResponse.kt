package za.co.immedia.alchemy.models.contentmoderation

/**
 * A page of the user's content reports.
 */
class ReportContentResponse(
    val reportedContentList: List<ReportedContent> = arrayListOf()
)
