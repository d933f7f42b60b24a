/*
 * Room entity for the news_article table; its id is set by the caller rather than generated, so
 * saving one article twice targets the same key.
 */
package za.co.immedia.alchemy.dlc.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse

/**
 * A bookmarked article, kept under its key with the list item it was opened from, so the bookmark
 * list can show it without the network.
 */
@Entity(tableName = "news_article")
class NewsArticleEntity {
    @PrimaryKey
    var id: Long = 0
    lateinit var newsItem: NewsGetAllResponse.NewsGetAllResponseItem
}
