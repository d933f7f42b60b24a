/*
 * Pairs a topic's display name and id with a mutable subscription flag.
 */
package za.co.immedia.alchemy.models

import java.io.Serializable

class NotificationTopics (
     val name: String,
     val id: String,
     var isSubscribed:Boolean
) : Serializable
