/*
 * One-method callback that passes no values, so the receiver fetches them itself.
 */
package za.co.immedia.alchemy.ui.listeners

/**
 * Told when the reader changed the article text size or line spacing; the new values are in the
 * preferences.
 */
interface ArticleAppearanceActionListener {
    fun onArticleAppearanceUpdated()
}
