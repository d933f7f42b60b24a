/*
 * Lets the user pick a saved chat group to receive shared text or an attachment. onCreate reads
 * the share payload and a return_home flag from intent extras, then lists the groups loaded
 * through SettingsHelper. When the adapter calls back onGroupSelected, the group's fields and the
 * payload are packed into a Bundle and ChatActivity is started with it. The return_home flag
 * decides whether the back key opens HomeActivity, while the up button always opens it.
 */
package za.co.immedia.alchemy.ui.chat.share

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import za.co.immedia.alchemy.databinding.ActivityExternalShareBinding
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.ui.chat.information.ChatActivity
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.settings.SettingsHelper

class SendToActivity : BaseActivity(), SendToChatGroupsAdapter.GroupSelectedListener {

    private lateinit var binding: ActivityExternalShareBinding
    /**
     * Nullable; onBackPressed treats null the same as false.
     */
    private var returnHome: Boolean? = null
    private var textMessage: String? = null
    private var attachmentValue: String? = null
    var contentType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent
        if (bundle != null) {
            // Extras missing from the intent leave these fields null, and getBundleData then
            // leaves them out.
            textMessage = bundle.getStringExtra("textMessage")

            attachmentValue = bundle.getStringExtra("attachmentValue")
            contentType = bundle.getStringExtra("contentType")
            returnHome = bundle.getBooleanExtra("return_home", false)
        }

        if (supportActionBar != null) {
            title = "Send To"
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        initRecycler()
    }

    private fun getSavedChatGroups(): ArrayList<ChatGroup> {
        val settingsHelper = SettingsHelper(applicationContext, Gson())

        // Copies the stored values into a new list, so the rows follow that collection's iteration
        // order. Nothing stored gives an empty list and an empty screen.
        val chatGroupListResponse =
            ArrayList<ChatGroup>(settingsHelper.chatGroupListResponse.values)
        return chatGroupListResponse
    }

    override fun onGroupSelected(chatGroup: ChatGroup) {
        // Uses the payload fields as they were read in onCreate.
        val mBundle = getBundleData(chatGroup, contentType, attachmentValue, textMessage)

        val sharedToIntent = Intent(this, ChatActivity::class.java)

        // add info for the selected chat group
        sharedToIntent.putExtras(mBundle)

        startActivity(sharedToIntent)
         finishActivity()
    }

    private fun getBundleData(
        chatGroup: ChatGroup,
        contentType: String?,
        attachmentValue: String?,
        textMessage: String?
    ): Bundle {
        val mExtras = Bundle()
        // Group fields go in under fixed key strings, and the started screen can only find them by
        // these exact strings, spelling included.
        mExtras.putString("extra_chat_group_id", chatGroup.id)
        mExtras.putString("extra_chat_group_name", chatGroup.name)
        mExtras.putString("extra_chat_group_typet", chatGroup.chatGroupType)
        mExtras.putBoolean("extra_chat_group_is_read_only", chatGroup.isReadOnly)
        mExtras.putString("extra_chat_group_information", chatGroup.information)
        mExtras.putBoolean("extra_chat_group_joined", chatGroup.isJoined)
        mExtras.putString("extra_chat_group_image", chatGroup.imageUrl)
        mExtras.putString("extra_chat_group_image_local", chatGroup.bundledImageName)
        mExtras.putInt("extra_chat_group_unread_count", chatGroup.unreadCount)
        // Marks the launch with the standard ACTION_SEND string, carried as a plain extra rather
        // than as the intent's action.
        mExtras.putString("action", Intent.ACTION_SEND)

        // Pass along the shared content, if any

        if (contentType != null && contentType.isNotEmpty()) {
            mExtras.putString("contentType", contentType)
        }

        if (attachmentValue != null && attachmentValue.isNotEmpty()) {
            mExtras.putString("attachmentValue", attachmentValue)
        }

        if (textMessage != null && textMessage.isNotEmpty()) {
            mExtras.putString("textMessage", textMessage)
        }
        return mExtras
    }

    private fun initRecycler() {
        val chatItemResponses = getSavedChatGroups()
        val adapter = SendToChatGroupsAdapter(chatItemResponses)
        // The listener must be set before any row can be tapped, because the adapter holds it in a
        // lateinit field.
        adapter.setInterface(this)

        binding.apply {
            chatGroupRecycler.apply {
                layoutManager = LinearLayoutManager(chatGroupRecycler.context)
                this.adapter = adapter
                addItemDecoration(
                    DividerItemDecoration(
                        chatGroupRecycler.context,
                        DividerItemDecoration.VERTICAL
                    )
                )
            }
        }
    }

        /**
         * Left empty; nothing is injected into this screen.
         */
        override fun setupComponent(appComponent: AlchemyComponent) {
        }

    override fun onBackPressed() {
        // Back opens home only when the return_home extra was true; the screen then closes.
        if (returnHome == true) {
            goHome()
        }
        // Back with return_home true starts HomeActivity and then lets the default handling close
        // this screen. With return_home false or null, it only closes.
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button opens home whatever returnHome is, and it does not close this
            // activity.
            android.R.id.home -> {
                goHome()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun goHome() {
        // A plain explicit intent with no flags, so HomeActivity is started as a new activity on
        // top of the current task.
        val addAppWidgetIntent = Intent(this, HomeActivity::class.java)
        startActivity(addAppWidgetIntent)
    }

}
