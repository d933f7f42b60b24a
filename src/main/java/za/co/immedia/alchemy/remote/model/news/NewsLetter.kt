/*
 * One newsletter entry: fixed identity fields plus mutable visibility, pre-checked and bundled
 * flags.
 */
package za.co.immedia.alchemy.remote.model.news

data class NewsLetter(
    val profile: String,
    val apiKey: String,
    val name: String,
    var visible: Boolean,
    var preChecked: Boolean,
    var bundled: Boolean,
    val id: String
)
