/*
 * Lets the user choose which push-notification topics they receive. A master switch and a
 * per-topic list share one `list` of topics, and both are saved in shared preferences under
 * "subscribed_news_notification" and "notification_topics". Turning the switch off unsubscribes
 * every topic from Firebase Messaging. Turning any topic on subscribes it and turns the switch
 * back on. `initViewModel` must run before `initRecyclerView` and `addItems`, because it loads the
 * saved list and switch state those steps rely on.
 */
package za.co.immedia.alchemy.cosmos.ui

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.messaging.FirebaseMessaging

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.adapter.ManageNotificationAdapter
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.databinding.ActivityCosmosNotificationsBinding
import za.co.immedia.alchemy.models.NotificationTopics
import za.co.immedia.alchemy.utils.ProgressDialog
import za.co.immedia.helperkit.utils.SharedPreferenceManager

class CosmosManageNotificationActivity : AppCompatActivity() {

    lateinit var binding: ActivityCosmosNotificationsBinding
    private lateinit var cosmosViewModel: CosmosViewModel
    private lateinit var manageNotificationAdapter: ManageNotificationAdapter
    lateinit var sharedPreferenceManager: SharedPreferenceManager
    private var mProgressBar: ProgressDialog? = null
    /**
     * Topics in the order shown on screen, so an adapter position indexes straight into this list;
     * `initViewModel` replaces it with the saved copy.
     */
    var list = arrayListOf<NotificationTopics>()

    companion object {
        fun newInstance() = CosmosManageNotificationActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCosmosNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        sharedPreferenceManager = SharedPreferenceManager(this)
        // Runs before the switch listener is attached below, so restoring the saved switch state
        // here does not trigger the unsubscribe-all branch.
        initViewModel()
        binding.tvDescription.text = getString(R.string.notification_description, getString(R.string.app_name))
        initRecyclerView()
        manageNotificationAdapter.addItems(list)
        binding.swReceiveNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            sharedPreferenceManager.setBoolean("subscribed_news_notification", isChecked)
            // Switching notifications off unsubscribes from every topic
            if (!isChecked) {
                // Clears every topic's flag, refreshes its row and sends a Firebase unsubscribe
                // for its id; each request runs on its own and may finish after the loop ends.
                list.forEachIndexed { index, topics ->
                    topics.isSubscribed = false
                    manageNotificationAdapter.notifyItemChanged(index, topics)
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topics.id).addOnCompleteListener { task ->
                        val msg = if (!task.isSuccessful) "UnSubscribe failed" else "Successfully unsubscribed to ${topics.name}"
                    }
                }
                // Saves the cleared flags right away, so the list shows every topic off when the
                // screen is reopened.
                sharedPreferenceManager.setArrayList("notification_topics", list)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener() {
            onBackPressed()
        }
        supportActionBar?.title = getString(R.string.title_manage_notification)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    private fun initViewModel() {
        cosmosViewModel = ViewModelProvider(this).get(CosmosViewModel::class.java)
        binding.swReceiveNotification.isChecked = sharedPreferenceManager.getBoolean("subscribed_news_notification")
        list = sharedPreferenceManager.getArrayList("notification_topics", NotificationTopics::class.java)
            ?: arrayListOf()
        // When the switch is off, the saved flags are forced to false in memory only; nothing is
        // written back until a toggle saves the list.
        if (!binding.swReceiveNotification.isChecked) {
            list.forEach {
                it.isSubscribed = false
            }
        }
    }

    fun showProgressDialog() {
        if (mProgressBar == null) {
            mProgressBar = ProgressDialog(this)
            mProgressBar?.setCanceledOnTouchOutside(false)
        }
        mProgressBar?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog if one was created, so it is not left attached to a destroyed
        // activity.
        mProgressBar?.dismiss()
    }

    fun hideProgressDialog() {
        if (mProgressBar != null) {
            mProgressBar?.dismiss()
        }
    }

    private fun initRecyclerView() {
        // Called with the tapped topic and its row position; it flips that topic's flag, stores it
        // back at the same index, then asks Firebase to subscribe or unsubscribe that topic's id.
        manageNotificationAdapter = ManageNotificationAdapter(ArrayList()) topicSubscriptionChange@{ it, position ->
            it.isSubscribed = !it.isSubscribed
            list[position] = it
            if (it.isSubscribed) {
                // Subscribing to any topic turns the master switch back on. The switch listener
                // above also fires on this change and saves true, because it is no longer off.
                binding.swReceiveNotification.isChecked = true
                sharedPreferenceManager.setBoolean("subscribed_news_notification", true)
                FirebaseMessaging.getInstance().subscribeToTopic(it.id).addOnCompleteListener { task ->
                    var msg = "Successfully subscribed to ${it.name}"
                    if (!task.isSuccessful) {
                        msg = "Subscribe failed"
                    }
                    Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show()
                }
            } else {
                // Turning off a single topic leaves the master switch on, even if no topics remain
                // subscribed.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(it.id).addOnCompleteListener { task ->
                    val msg = if (!task.isSuccessful) "UnSubscribe failed" else "Successfully unsubscribed to ${it.name}"

                    Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show()
                }
            }
            manageNotificationAdapter.notifyItemChanged(position)
            // Saves the whole list after every toggle, so the saved flags match what the screen
            // shows.
            sharedPreferenceManager.setArrayList("notification_topics", list)
        }
        binding.rvNotificationTopics.adapter = manageNotificationAdapter
        val layoutManager = LinearLayoutManager(this)
        binding.rvNotificationTopics.layoutManager = layoutManager
    }
}
