/*
 * Data-access contract for the queue; every call suspends, so callers must run it from a
 * coroutine.
 */
package za.co.immedia.alchemy.telemetry.database.repos

import za.co.immedia.alchemy.telemetry.database.entities.QueuedTelemetry

/**
 * Suspending data access for the telemetry waiting to be sent.
 */
interface TelemetryQueueRepo {

    suspend fun save(content: QueuedTelemetry)
    suspend fun getAll(): List<QueuedTelemetry>
    suspend fun delete(content: List<QueuedTelemetry>)
}
