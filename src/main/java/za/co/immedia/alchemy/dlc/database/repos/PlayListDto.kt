/*
 * Declares suspending save, list and delete operations for playlist entities, which can be called
 * only from a coroutine.
 */
package za.co.immedia.alchemy.dlc.database.repos

import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity

interface PlayListDto {

    suspend fun save(content: PlayListEntity)
    suspend fun findAll():List<PlayListEntity>
    suspend fun delete(content: PlayListEntity)
}
