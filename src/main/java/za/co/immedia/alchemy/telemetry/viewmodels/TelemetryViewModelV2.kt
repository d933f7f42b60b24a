/*
 * Posts telemetry on IO-dispatcher coroutines in fresh scopes, so clearing the ViewModel does not
 * cancel the work. postTelemetry sends one model, while queue stores the hit first and then sends
 * the whole queue. Failures are logged and never reach the caller.
 */
package za.co.immedia.alchemy.telemetry.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.remote.api.TelemetryApi
import za.co.immedia.alchemy.remote.api.factory.BaseApiFactory
import za.co.immedia.alchemy.telemetry.database.entities.QueuedTelemetry
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.Utility
import za.co.immedia.helperkit.telemetry.models.TelemetryModel

/**
 * Sends content telemetry through TelemetryApi: one event at once, or queued in the database and
 * sent with every other queued event in one bulk post, which empties the queue when it arrives.
 */
class TelemetryViewModelV2 : ViewModel() {

    private val api = BaseApiFactory.createAuthorisedService(TelemetryApi::class.java)

    fun postTelemetry(telemetryModel: TelemetryModel) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                api.postTelemetry(telemetryModel = telemetryModel, userAgent = Utility.getUserAgent())
            } catch (e: Exception) {
                FileLog.e("Unable to post telemetry: ${e.message}", e)
            }
        }
    }

    fun queue(telemetry: QueuedTelemetry) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val repo = DbHelper.getInstance().telemetryQueueRepo()
                // Saving before reading means the bulk post carries this hit plus any left over
                // from earlier failed sends: with two left over, three models go out.
                repo.save(telemetry)
                val queued = repo.getAll()
                val models = queued.map { GsonFactory.getInstance().fromJson(it.json, TelemetryModel::class.java) }
                if (api.postTelemetryBulk(telemetryModel = models, userAgent = Utility.getUserAgent()).isSuccessful) {
                    // Only the rows read above are deleted, so a hit saved after getAll stays
                    // queued. On an unsuccessful response or an exception, every row stays for the
                    // next call.
                    repo.delete(queued)
                }
            } catch (e: Exception) {
                FileLog.e("Unable to send queued telemetry: ${e.message}", e)
            }
        }
    }
}
