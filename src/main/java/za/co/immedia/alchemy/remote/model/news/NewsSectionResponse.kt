/*
 * Models a nested payload: the response is a list of sublists, each sublist holds items, and each
 * item may carry a nullable list of sections. Every property is a mutable var with a default, so
 * any object can be built with no arguments.
 */
package za.co.immedia.alchemy.remote.model.news

/**
 * The response itself is the outer list; it adds no members.
 */
class NewsSectionResponse : ArrayList<NewsSectionResponse.NewsSectionResponseSubList>() {
    class NewsSectionResponseSubList : ArrayList<NewsSectionResponseSubList.NewsSectionResponseSubListItem>() {
        data class NewsSectionResponseSubListItem(
                var `class`: String = "",
                var cosmosArticleSlug: String = "",
                var cosmos_article_slug: String = "",
                var hidden: Boolean = false,
                var hideInApp: Boolean = false,
                var hide_in_app: Boolean = false,
                var id: String = "",
                var image: String = "",
                var index: Boolean = false,
                var select: Boolean = false,
                var link: String? = null,
            var name: String = "",
            var sections: List<Section>? = null,
                var urlKey: String = "",
                var isExpanded: Boolean = false,
                    var type: Int = 0
        ) {
            /**
             * link is the only nullable field here; the others default to empty or false.
             */
            data class Section(
                    var image: String = "",
                var link: String? = null,
                    var name: String = "",
                    var target: String = "",
                    var urlKey: String = "",
                    var id: String = "",
                    var hideInApp: Boolean = false,
                    var hide_in_app: Boolean = false
            )
        }
    }
}
