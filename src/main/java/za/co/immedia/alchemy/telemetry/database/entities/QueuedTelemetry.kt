/*
 * Room entity for one queued telemetry row; an id of 0 asks for a new id.
 */
package za.co.immedia.alchemy.telemetry.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One telemetry hit (its JSON) waiting to be sent.
 */
@Entity(tableName = "queued_telemetry")
class QueuedTelemetry(var json: String) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
