/*
 * Drives the chat screens against StandInServer loaded from the sample data. Each test signs a
 * member in through SettingsHelper and reaches a group in one of two ways: by tapping the group on
 * Home's messages tab (openGroupFromHome, tapGroup), or by handing a push to
 * AlchemyFirebaseMessagingService (chatPush). ChatActivity is then built from the intent that was
 * started. Results are checked on the server side through ChatApi, Platform and StandInServer,
 * partly read under the class lock via standIn. On screen, find searches view trees for text.
 * setUp starts the server and binds the playback bar's services before each test, and tearDown
 * destroys the WebSocket service if a test built it, then stops the server.
 */
package za.co.immedia.alchemy.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import standin.ChatApi;
import standin.Msg;
import standin.Platform;
import standin.StandInServer;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.HomeScreens;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.adapters.ChatAdapterK;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.ui.contentmoderation.BlockedMembersActivity;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.AwaitKt.await;

/**
 * Chat in groups: from Home's messages tab a signed-in member opens a group, sees its messages,
 * sends one that reaches the server and sees another member's message arrive over the WebSocket.
 * In the group a member reacts to, replies to and deletes messages and sends a photo, while an
 * empty message is refused. Forwarding puts a message into another group; text shared into the
 * app lands in the chosen group's message box. A read-only group's push opens its chat on the
 * read-only tab. A member who has not accepted the updated terms is asked to from a chat push:
 * accepting reaches the server, declining signs the member out. A message reported from the chat
 * reaches the server, its sender blocked from the report is hidden and comes back once unblocked
 * in the blocked list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRobolectricTest {

    private static final String PHONE = "+27820000002";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null unless a test builds the service itself. tearDown checks for that before
     * destroying it.
     */
    private ServiceController<WebSocketService> socket;

    @Before
    public void setUp() {
        StandInServer.start("stubs/servers/sample-data.json");
        BoundServices.forThePlaybackBar();
    }

    @After
    public void tearDown() {
        if (socket != null) socket.destroy();
        StandInServer.stop();
    }

    @Test
    public void aMemberOpensAGroupFromHomeAndChats() throws Exception {
        Intent chat = openGroupFromHome("General");
        assertEquals("grp-general", chat.getStringExtra("extra_chat_group_id"));

        // The service is created by hand and its onBind result is registered with the shadow
        // application. A bindService call for WebSocketService's component therefore receives this
        // instance's binder.
        socket = Robolectric.buildService(WebSocketService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebSocketService.class), socket.get().onBind(null));
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        View root = activity.findViewById(android.R.id.content);
        await(() -> find(root, "Welcome to the chat!") != null);
        // Waits until StandInServer has recorded at least one socket and none of its entries maps
        // to null, before any message is sent.
        await(() -> !StandInServer.INSTANCE.getSockets().isEmpty() && !StandInServer.INSTANCE.getSockets().containsValue(null));

        ((EditText) activity.findViewById(R.id.activity_chat_message_edit_text)).setText("Hello everyone");
        activity.findViewById(R.id.activity_chat_button_send).performClick();
        // A send counts only once the server's last message carries the text and the same text is
        // also found on screen.
        await(() -> lastMessage().getText().equals("Hello everyone") && find(root, "Hello everyone") != null);
        assertEquals("grp-general", lastMessage().getGroupId());

        // The message is put in on the server side as another member. It is looked for among
        // ChatAdapterK's items rather than among laid-out views.
        StandInServer.sendChatAs("+27820000009", "Sipho Dlamini", "grp-general", "Hi from Sipho");
        ChatAdapterK messages = (ChatAdapterK) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> messages.getChatItems().stream().anyMatch(item -> "Hi from Sipho".equals(item.message)));
    }

    @Test
    public void aMessageIsForwardedToAnotherGroup() throws Exception {
        // The Supplier returns null only because standIn needs a value to hand back.
        standIn(() -> { // Studio takes the members' messages too, and the member has joined it
            ChatApi.INSTANCE.getGroups().get("grp-studio").addProperty("chatGroupType", "ChatGroup");
            ChatApi.INSTANCE.join(Platform.INSTANCE.userByPhone(PHONE), "grp-studio");
            return null;
        });
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, openGroupFromHome("General")).setup().get();
        assertEquals("General", chat.getSupportActionBar().getTitle());
        // Long-pressing the welcome message opens the options sheet that option() reads its rows
        // from.
        await(() -> find(chat.findViewById(android.R.id.content), "Welcome to the chat!")).performLongClick();
        option(R.string.action_forward).performClick();

        // Robolectric does not launch started activities by itself, so ForwardActivity is built
        // from the intent ChatActivity recorded.
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        View list = forward.findViewById(R.id.fragment_container);
        await(() -> find(list, "Studio") != null);
        ((View) find(list, "Studio").getParent()).performClick();
        ShadowLooper.idleMainLooper();

        Menu bar = shadowOf(forward).getOptionsMenu(); // the menu the window's action bar shows
        assertTrue(bar.findItem(R.id.menu_forward_item).isVisible());
        // The menu item is triggered directly. The forwarded text must then be the server's last
        // message, in grp-studio, and the forward screen must be finishing.
        bar.performIdentifierAction(R.id.menu_forward_item, 0);
        await(() -> lastMessage().getText().equals("Welcome to the chat!") && lastMessage().getGroupId().equals("grp-studio"));
        await(forward::isFinishing);
    }

    @Test
    public void aChatPushAsksForTheUpdatedTermsAndTheAcceptanceIsStored() throws Exception {
        new SettingsHelper(app, new Gson()).setUser(StandInSignIn.signIn(PHONE));
        // Without termsAcceptedAt the member counts as not having accepted the updated terms,
        // which the chat opened from the push then asks about.
        Platform.INSTANCE.userByPhone(PHONE).getProfile().remove("termsAcceptedAt");
        Robolectric.buildActivity(ChatActivity.class, chatPush()).setup();

        // The latest dialog must exist and be showing. Its Accept button is then matched by text
        // anywhere in its decor view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept").performClick();
        // The profile regains termsAcceptedAt only once the acceptance has reached the server.
        await(() -> Platform.INSTANCE.userByPhone(PHONE).getProfile().has("termsAcceptedAt"));
    }

    @Test
    public void aMemberReactsRepliesAndDeletesButAnEmptyMessageIsNotSent() throws Exception {
        Intent chat = openGroupFromHome("General");
        String theirs = StandInServer.sendChatAs("+27820000009", "Sipho Dlamini", "grp-general", "Hi from Sipho");
        String mine = StandInServer.sendChatAs(PHONE, "Thandi", "grp-general", "My own words");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        View root = activity.findViewById(android.R.id.content);
        await(() -> find(root, "My own words") != null);
        // Counted after both injected messages, so a refused empty message leaves the count
        // unchanged.
        int sent = messageCount();

        ((EditText) activity.findViewById(R.id.activity_chat_message_edit_text)).setText("   ");
        activity.findViewById(R.id.activity_chat_button_send).performClick();
        ShadowLooper.idleMainLooper();
        // Whitespace-only text counts as empty: the toast shows empty_message_error and the
        // server's message count stays where it was.
        assertEquals(activity.getString(R.string.empty_message_error), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, messageCount());

        find(root, "Hi from Sipho").performLongClick();
        // The long-press dialog's reaction list fills in later, so the test waits for rows before
        // tapping the first one.
        RecyclerView reactions = ShadowDialog.getLatestDialog().findViewById(R.id.reactions_list_view);
        await(() -> reactions.getChildCount() > 0);
        reactions.getChildAt(0).performClick();
        // The server stores the reaction as a code-point string. The message's reactions map is
        // read under the lock and its first value compared.
        await(() -> "U+1F44D".equals(standIn(() -> message(theirs).getReactions().values().stream().findFirst().orElse(null))));
        await(() -> "You reacted \uD83D\uDC4D".equals(ShadowToast.getTextOfLatestToast()));

        find(root, "Hi from Sipho").performLongClick();
        // Reply opens the attachment dialog. The sent reply must come back with parentId set to
        // the message replied to and with the typed text.
        option(R.string.action_reply).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.attachment_edit_text)).setText("Welcome Sipho");
        ShadowDialog.getLatestDialog().findViewById(R.id.attachment_send_button).performClick();
        await(() -> theirs.equals(standIn(() -> lastMessage().getParentId())) && "Welcome Sipho".equals(standIn(() -> lastMessage().getText())));

        find(root, "My own words").performLongClick();
        option(R.string.delete_post).performClick();
        ShadowLooper.idleMainLooper();
        // button1 is the positive button of the confirmation dialog. Once the server drops the
        // message, message(mine) finds no match and returns null.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        await(() -> standIn(() -> message(mine)) == null);
    }

    @Test
    public void aVoiceNoteThePlayerCannotOpenLeavesTheChatWorking() throws Exception {
        Intent chat = openGroupFromHome("General");
        String voice = StandInServer.sendChatAs("+27820000009", "Sipho Dlamini", "grp-general", "Voice note");
        standIn(() -> {
            JsonObject audio = new JsonObject();
            audio.addProperty("attachmentType", "AUDIO");
            // An AUDIO attachment with a file URL is added to the stored message before the chat
            // opens, so its play button can be awaited.
            audio.addProperty("messageAttachmentValue", "http://127.0.0.1:8765/files/voice.mp3");
            message(voice).getAttachments().add(audio);
            return null;
        });
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        View play = await(() -> activity.findViewById(R.id.id_audio_play_stop_button));
        play.performClick(); // the player cannot open the file; the tap is a no-op, not a crash
        // A second tap on the same button. The activity must not be finishing afterwards.
        play.performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMemberSendsAPhotoFromTheCamera() throws Exception {
        Intent chat = openGroupFromHome("General");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        await(() -> find(activity.findViewById(android.R.id.content), "Welcome to the chat!") != null);

        activity.findViewById(R.id.id_camera_chat_button).performClick();
        ViewGroup sheet = activity.findViewById(R.id.bottomsheet);
        // The sheet's last child is the tile list. Measuring it and laying it out at 1080 by 1920
        // creates its child views, so getChildAt(0) returns a tile.
        RecyclerView tiles = (RecyclerView) sheet.getChildAt(sheet.getChildCount() - 1);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 1920);
        tiles.getChildAt(0).performClick(); // the camera tile
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The first file listed in the public Pictures directory receives a 40 by 30 RGB JPEG.
        // Then RESULT_OK is delivered with no data intent.
        File[] shots = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", shots[0]); // what the camera app writes
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Idling lets the attachment dialog show before its caption field is filled in.
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.attachment_edit_text)).setText("At the beach");
        ShadowDialog.getLatestDialog().findViewById(R.id.attachment_send_button).performClick();

        await(() -> "At the beach".equals(standIn(() -> lastMessage().getText())));
        Msg photo = standIn(ChatRobolectricTest::lastMessage);
        assertEquals("grp-general", photo.getGroupId());
        // The stored message must carry the caption as its text and PICTURE as the type of its
        // first attachment.
        assertEquals("PICTURE", photo.getAttachments().get(0).getAsJsonObject().get("attachmentType").getAsString());
    }

    @Test
    public void aReportedMessagesSenderIsBlockedFromTheReportAndComesBackWhenUnblocked() throws Exception {
        Intent chat = openGroupFromHome("General");
        String theirs = StandInServer.sendChatAs("+27820000009", "Sipho Dlamini", "grp-general", "Buy cheap followers");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        View root = activity.findViewById(android.R.id.content);
        await(() -> find(root, "Buy cheap followers") != null);

        find(root, "Buy cheap followers").performLongClick();
        option(R.string.report_message).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // The picker is clicked on every poll until a new dialog replaces the report as the
        // latest. The report dialog is kept for sending afterwards.
        await(() -> {
            report.findViewById(R.id.multiPickerWidget).performClick(); // the categories arrive from the server first
            return ShadowDialog.getLatestDialog() != report;
        });
        Dialog categories = ShadowDialog.getLatestDialog();
        // Spam is chosen by its chip text, and the close button ends the category sheet.
        find(categories.findViewById(R.id.chip_layout), "Spam").performClick();
        categories.findViewById(R.id.mp_close_button).performClick();
        ShadowLooper.idleMainLooper(); // closing the sheet fills in the chosen categories
        find(report.getWindow().getDecorView(), "Send report").performClick();
        // Exactly one report is stored. It names the reported message and lists rc-1 as its first
        // category, the id the server holds for the chip chosen.
        await(() -> StandInServer.contentReports().size() == 1);
        JsonObject stored = JsonParser.parseString(StandInServer.contentReports().get(0)).getAsJsonObject();
        assertEquals(theirs, stored.get("messageId").getAsString());
        assertEquals("rc-1", stored.getAsJsonArray("reportCategories").get(0).getAsJsonObject().get("id").getAsString());

        // After the report, a dialog offering Block member follows. Blocking must drop the
        // sender's message from ChatAdapterK's items while the welcome message stays.
        await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Block member")).performClick();
        ChatAdapterK messages = (ChatAdapterK) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> messages.getChatItems().stream().anyMatch(item -> "Welcome to the chat!".equals(item.message))
                && messages.getChatItems().stream().noneMatch(item -> "Buy cheap followers".equals(item.message)));

        BlockedMembersActivity blocked = Robolectric.buildActivity(BlockedMembersActivity.class).setup().get();
        RecyclerView list = blocked.findViewById(R.id.blocked_members_recycler_view);
        // The blocked list must hold exactly one member. It is laid out by hand so that position 0
        // has a view holder whose unblock button can be clicked.
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unblock_member_button).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        // A fresh ChatActivity built from the same intent must show the sender's message again.
        View reopened = Robolectric.buildActivity(ChatActivity.class, chat).setup().get().findViewById(android.R.id.content);
        await(() -> find(reopened, "Buy cheap followers") != null);
    }

    @Test
    public void aPushForAReadOnlyGroupOpensItsChatOnTheReadOnlyTab() throws Exception {
        new SettingsHelper(app, new Gson()).setUser(StandInSignIn.signIn(PHONE));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatPush("Studio", "grp-studio", "ReadOnlyChatGroup")).setup().get();
        // The push's type is ReadOnlyChatGroup, so the chat must open with the tab at index 1
        // selected.
        assertEquals(1, ((TabLayout) chat.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void decliningTheUpdatedTermsFromAChatPushSignsTheMemberOut() throws Exception {
        SettingsHelper settings = new SettingsHelper(app, new Gson());
        settings.setUser(StandInSignIn.signIn(PHONE));
        // A push token is stored so Home registers the device. The wait for registrationId makes
        // sure there is a registration for the sign-out to remove.
        settings.setPushToken("fcm-token");
        standIn(() -> Platform.INSTANCE.userByPhone(PHONE).getProfile().remove("termsAcceptedAt"));
        Intent chat = chatPush(); // Home registers the device
        await(() -> settings.getApplicationUser().registrationId != null);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // the chat screen's terms dialog (Home, still open under it, may ask too)
        Dialog terms = await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == activity).findFirst().orElse(null));
        // Declining must start Home, clear the stored user and leave the server with no push
        // registrations.
        find(terms.getWindow().getDecorView(), "Decline").performClick();
        Intent home = await(() -> shadowOf(activity).getNextStartedActivity()); // after the sign-out
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNull(settings.getApplicationUser());
        assertTrue(StandInServer.pushRegistrations().isEmpty());
    }

    @Test
    public void textSharedIntoTheAppGoesIntoTheChosenGroupsMessage() throws Exception {
        new SettingsHelper(app, new Gson()).setUser(StandInSignIn.signIn(PHONE));
        // A standard ACTION_SEND share of plain text aimed at Home. Tapping a group afterwards
        // must carry the text into that group's message box.
        Intent share = new Intent(app, HomeActivity.class).setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Listen to this show");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, share).setup().get();
        Intent chat = tapGroup(home, "General");
        assertEquals("grp-general", chat.getStringExtra("extra_chat_group_id"));

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        EditText input = activity.findViewById(R.id.activity_chat_message_edit_text);
        await(() -> "Listen to this show".equals(input.getText().toString()));
    }

    @Test
    public void textSharedAsHtmlGoesIntoTheChosenGroupsMessage() throws Exception {
        new SettingsHelper(app, new Gson()).setUser(StandInSignIn.signIn(PHONE));
        // Same share with the type text/html. The unchanged EXTRA_TEXT must still arrive in the
        // message box.
        Intent share = new Intent(app, HomeActivity.class).setAction(Intent.ACTION_SEND).setType("text/html")
                .putExtra(Intent.EXTRA_TEXT, "Listen to this show");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, share).setup().get();

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, tapGroup(home, "General")).setup().get();
        EditText input = activity.findViewById(R.id.activity_chat_message_edit_text);
        await(() -> "Listen to this show".equals(input.getText().toString()));
    }

    /**
     * A member of two groups has seen the groups list (the app keeps them for pushes) when a chat push
     * for General arrives; returns the intent its notification opens on top.
     */
    private Intent chatPush() throws Exception {
        return chatPush("General", "grp-general", "ChatGroup");
    }

    /**
     * Joins the member to grp-studio and opens Home's messages tab, tapping General so the groups
     * list has been loaded. The messaging service then receives a RemoteMessage whose payload JSON
     * carries the given group id, name and type.
     */
    private Intent chatPush(String name, String id, String type) throws Exception {
        standIn(() -> { ChatApi.INSTANCE.join(Platform.INSTANCE.userByPhone(PHONE), "grp-studio"); return null; });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeScreens.open(home, home.getString(R.string.home_tab_chat));
        tapGroup(home, "General");
        Robolectric.buildService(AlchemyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", name).addData("message", "Sipho: hi")
                        .addData("payload", "{\"Data\":{\"GroupId\":\"" + id + "\",\"GroupName\":\"" + name + "\",\"GroupType\":\"" + type + "\"}}").build());
        // The first notification's content PendingIntent can hold a stack of intents. The last one
        // is the activity opened on top and must be ChatActivity.
        Intent[] opened = shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent).getSavedIntents();
        Intent chat = opened[opened.length - 1];
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    /** Signs the member in, opens Home's messages tab and taps the group; returns the chat screen's intent. */
    private Intent openGroupFromHome(String group) throws Exception {
        new SettingsHelper(app, new Gson()).setUser(StandInSignIn.signIn(PHONE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeScreens.open(home, home.getString(R.string.home_tab_chat));
        return tapGroup(home, group);
    }

    /** On Home's open messages tab, taps the group in the groups list; returns the chat screen's intent. */
    private static Intent tapGroup(HomeActivity home, String group) throws Exception {
        // Idling first lets the messages tab's fragments attach before they are searched.
        ShadowLooper.idleMainLooper();
        Fragment groups = null;
        // Inside ChatGroupsTabsFragment, the tab at index 1 is selected. The child whose GROUP_TAB
        // argument is false is kept as the groups list, and if several match, the last one wins.
        for (Fragment tabs : home.getSupportFragmentManager().getFragments()) {
            if (!(tabs instanceof ChatGroupsTabsFragment)) continue;
            ((TabLayout) tabs.requireView().findViewById(R.id.tab_layout)).getTabAt(1).select();
            ShadowLooper.idleMainLooper();
            for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
                if (!child.requireArguments().getBoolean(ChatGroupsFragment.GROUP_TAB)) groups = child;
            }
        }
        assertNotNull(groups);
        View list = groups.requireView();
        await(() -> find(list, group) != null);
        assertNotNull(find(list, home.getString(R.string.chat_section_joined))); // the section's title, not its key
        View card = find(list, group);
        while (card.getId() != R.id.chat_group_cardview) card = (View) card.getParent();
        card.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    /** The row of the open message-options sheet titled with [title]. */
    private static View option(int title) throws InterruptedException {
        // The sheet's rows can appear later, so the test waits for the title text. Matching is by
        // substring, as in find.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.options_list_view);
        String text = RuntimeEnvironment.getApplication().getString(title);
        await(() -> find(options, text) != null);
        return find(options, text);
    }

    /** Reads what the stand-in recorded under its lock (its handlers write under it). */
    private static <T> T standIn(Supplier<T> read) {
        // Holding the monitor of StandInServer.class keeps this read from interleaving with any
        // other code synchronized on that class.
        synchronized (StandInServer.class) {
            return read.get();
        }
    }

    private static int messageCount() {
        return standIn(() -> ChatApi.INSTANCE.getMessages().size());
    }

    private static Msg message(String id) {
        // Linear search by id. It returns null once the message has been deleted, which the delete
        // test waits for.
        return ChatApi.INSTANCE.getMessages().stream().filter(m -> m.getId().equals(id)).findFirst().orElse(null);
    }

    private static Msg lastMessage() {
        // Needs a non-empty message list: the index taken is size minus one.
        return ChatApi.INSTANCE.getMessages().get(ChatApi.INSTANCE.getMessages().size() - 1);
    }

    /**
     * Depth-first search in child order for the first TextView whose text contains the string. A
     * substring match, so a short name also matches longer text that contains it. Returns null
     * when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
