/*
 * Screen that lists the devices returned by the presenter's getUserDevices and lets each one be
 * deleted from the list. onCreate builds the view binding, injects the CMPresenter through Dagger,
 * then requests devices and wires up the RecyclerView. The presenter answers through the CMView
 * callbacks, of which only showUserDevices and showUserUnblocked do any work here. A local
 * progress bar is shown before each request and hidden when a device list or a deletion success
 * arrives.
 */
package za.co.immedia.alchemy.ui.contentmoderation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivityMyDevicesBinding
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.ContentModerationModule
import za.co.immedia.alchemy.di.interfaces.DaggerContentModerationComponent
import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent
import za.co.immedia.alchemy.models.contentmoderation.ReportedUsersResponse
import za.co.immedia.alchemy.models.devices.DeviceResponse
import za.co.immedia.alchemy.ui.contentmoderation.adapters.MyDevicesAdapter
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView
import javax.inject.Inject

class MyDevicesActivity : AppCompatActivity(), CMView, MyDevicesAdapter.ClickListener {

    @Inject
    lateinit var cmPresenter: CMPresenter
    /**
     * The adapter is created with an empty list at construction, so items can be added to it
     * before initRecycler attaches it to the RecyclerView.
     */
    private var myDevicesAdapter = MyDevicesAdapter(ArrayList())
    private lateinit var binding: ActivityMyDevicesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must finish before getUserDevices below, because cmPresenter is lateinit and
        // reading it earlier would throw.
        DaggerContentModerationComponent.builder()
            .alchemyComponent(App.alchemyComponent)
            .alchemyModule(AlchemyModule(this))
            .contentModerationModule(ContentModerationModule(this))
            .build()
            .inject(this)

        supportActionBar?.run {
            this@MyDevicesActivity.title = getString(R.string.my_devices)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        getUserDevices()
        initRecycler()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home ->  {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getUserDevices() {
        showLoadingIndicator()
        cmPresenter.getUserDevices()
    }

    override fun showReportedUsers(reportedUserResponse: ReportedUsersResponse?) {
        //no op
    }

    override fun showBlockedUsers(blockedUserResponse: BlockedUserResponse?) {
        //no op
    }

    override fun showUserDevices(deviceResponseList: List<DeviceResponse>?) {
        // A null or empty list adds nothing and leaves the RecyclerView's visibility as the layout
        // set it, but the progress bar is hidden in every case.
        deviceResponseList?.let {
            if (it.isNotEmpty()) {
                updateAdapter(it)
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
        dismissLoadingIndicator()
    }

    override fun initMultiPickerWidget(reportCategories: List<ReportCategories>) {
        //no op
    }

    override fun showContentReportedDialog(reportedContent: ReportedContent?) {
        //no op
    }

    override fun showReportedContent(reportedContent: List<ReportedContent>) {
        //no op
    }

    private fun initRecycler() {
        binding.recyclerView.run {
            myDevicesAdapter.setClickListener(this@MyDevicesActivity)
            adapter = myDevicesAdapter
            layoutManager = LinearLayoutManager(this@MyDevicesActivity)
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }
    }

    /**
     * Each read builds a new CompositeSubscription; nothing in this activity keeps or unsubscribes
     * it.
     */
    override val compositeSubscription: CompositeSubscription
        get() = CompositeSubscription()

    override fun onDeleteClicked(deviceId: String, position: Int) {
        showLoadingIndicator()
        // deviceId is a non-null String, so the let block runs on every click; the position
        // travels through the presenter and comes back in showUserUnblocked.
        deviceId?.let { cmPresenter.deleteDevice(it, position) }
    }

    private fun showLoadingIndicator() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * The presenter calls these two only from getReportCategories; this screen drives its own
     * progress bar through the private helpers instead.
     */
    override fun displayLoadingIndicator() {
        //no op
    }

    override fun hideLoadingIndicator() {
        //no op
    }

    /**
     * Called by the presenter after a successful device deletion; it removes the row at the
     * position the click reported.
     */
    override fun showUserUnblocked(position: Int) {
        myDevicesAdapter.removeListItem(position)
        dismissLoadingIndicator()
        Toast.makeText(this, getString(R.string.device_delete_success), Toast.LENGTH_SHORT).show()
    }

    private fun dismissLoadingIndicator() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onBackPressed() {
        // RESULT_OK with an empty Intent is set before finishing, so the caller sees OK whether or
        // not any device was deleted.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    private fun updateAdapter(deviceResponseList: List<DeviceResponse>) {
        myDevicesAdapter.addItems(deviceResponseList)
    }
}
