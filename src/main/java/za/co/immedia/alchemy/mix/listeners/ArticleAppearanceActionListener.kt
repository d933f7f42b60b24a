/*
 * Callback receiving a name and an id when an article appearance is updated.
 */
package za.co.immedia.alchemy.mix.listeners

interface ArticleAppearanceActionListener {
    fun onArticleAppearanceUpdated(name: String, id: String)
}
