package za.co.immedia.alchemy.ui.services.models

/**
 * A business's like count after the user liked or unliked it, and whether they like it now.
 */
class LikeResponse(
    val isLiked: Boolean = false,
    val count: Int = 0
)
