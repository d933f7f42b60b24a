/*
 * Request naming the publication whose sections are wanted, defaulting to empty.
 */
package za.co.immedia.alchemy.remote.model.news

class NewsSectionRequest(
    var publication: String = ""
)
