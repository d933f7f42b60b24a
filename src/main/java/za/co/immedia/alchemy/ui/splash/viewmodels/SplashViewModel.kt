/*
 * Fetches billboard models on an IO coroutine and publishes the response body through
 * billboardData on the main thread. Observers get the list, or null when the request throws. The
 * running job is kept so that onCleared can cancel it.
 */
package za.co.immedia.alchemy.ui.splash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.remote.api.factory.BillboardApiFactory
import za.co.immedia.alchemy.utils.Device
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.helperkit.model.SmartBillboardModel

class SplashViewModel : ViewModel() {

    private val _billboardData = MutableLiveData<List<SmartBillboardModel>?>()
    private var loadJob: Job? = null
    val billboardData: LiveData<List<SmartBillboardModel>?>
        get() = _billboardData

    fun getFeaturedCampaigns() {
        // A new scope is created for each call and the ViewModel does not own it, so only the
        // stored job ties the request to the ViewModel's lifecycle.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val billboards = BillboardApiFactory.getInstance().getBillboards(
                    "1.20.0",
                    TenantConfig.getId(),
                    Device.getId(App.getAppContext())
                )

                // Switch to Main thread for UI updates
                withContext(Dispatchers.Main) {
                    // The body may itself be null, so observers must handle null here as well as
                    // from the catch branch.
                    _billboardData.value = billboards.body()
                }
            } catch (e: Exception) {
                // The exception is logged and not rethrown; observers learn of the failure only as
                // a null value.
                FileLog.e("Unable to get billboards: {}", e.message, e)
                withContext(Dispatchers.Main) {
                    _billboardData.value = null
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }
}
