/*
 * Newsletter group with name, sort order and text; data stays null when absent.
 */
package za.co.immedia.alchemy.remote.model.news

data class NewsLetterData (
    val name: String = "",
    val sort: Int = 0,
    val text: String = "",
    val data: ArrayList<Map<String,NewsLetter>>? = null
)
