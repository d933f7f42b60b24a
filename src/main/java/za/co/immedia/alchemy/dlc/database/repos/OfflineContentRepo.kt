/*
 * Declares suspending save, findAll and delete for OfflineContent; OfflineContentRepo_Impl runs
 * them through Room.
 */
package za.co.immedia.alchemy.dlc.database.repos

import za.co.immedia.alchemy.dlc.database.entities.OfflineContent

/**
 * Suspending data access for downloaded content, keyed by its id.
 */
interface OfflineContentRepo {

    suspend fun save(content: OfflineContent)
    suspend fun findAll(): List<OfflineContent>
    suspend fun delete(content: OfflineContent)
}
