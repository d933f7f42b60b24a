/*
 * Supplies a fixed list of six notification topics, each with a display name, a lowercase
 * underscore id and subscription off.
 */
package za.co.immedia.alchemy.models

open class NotificationTopicList {
     /**
      * The initializer runs per instance, so each instance gets its own NotificationTopics objects
      * and flipping isSubscribed on one leaves the others unchanged.
      */
     var topicList: List<NotificationTopics> = listOf(
        NotificationTopics(
            "Breaking News",
            "breaking_news",
            false
        ),NotificationTopics(
            "Current Affairs",
            "current_affairs",
            false
        ),NotificationTopics(
            "Sport",
            "sport",
            false
        ),NotificationTopics(
            "Lifestyle & entertainment",
            "lifestyle_entertainment",
            false
        ),NotificationTopics(
            "Opinion",
            "opinion",
            false
        ),NotificationTopics(
            "Business",
            "business",
            false
        )
    )
}
