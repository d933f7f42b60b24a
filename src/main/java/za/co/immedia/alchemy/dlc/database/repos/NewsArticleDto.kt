/*
 * Declares suspending operations to save, list, delete one, by id or all, and test existence of
 * news article entities, so callers need a coroutine.
 */
package za.co.immedia.alchemy.dlc.database.repos

import za.co.immedia.alchemy.dlc.database.entities.NewsArticleEntity

interface NewsArticleDto {

    suspend fun save(content: NewsArticleEntity)
    suspend fun findAll():List<NewsArticleEntity>
    suspend fun delete(content: NewsArticleEntity)
    suspend fun deleteById(id:Long)
    suspend fun deleteAll()
    suspend fun isArticleExistById(id:Long):Boolean
}
