package za.co.immedia.alchemy.ui.chat;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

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

import java.util.function.BooleanSupplier;

import standin.ChatApi;
import standin.Msg;
import standin.Platform;
import standin.StandInServer;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.HomeScreens;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.adapters.ChatAdapterK;
import za.co.immedia.alchemy.models.push.PushMessageData;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat in groups: from Home's messages tab a signed-in member opens a group, sees its messages,
 * sends one that reaches the server and sees another member's message arrive over the WebSocket.
 * Forwarding puts a message into another group; a member who has not accepted the updated terms
 * is asked to from a chat push and the acceptance reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRobolectricTest {

    private static final String PHONE = "+27820000002";

    private final Application app = RuntimeEnvironment.getApplication();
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

        socket = Robolectric.buildService(WebSocketService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebSocketService.class), socket.get().onBind(null));
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        View root = activity.findViewById(android.R.id.content);
        await(() -> find(root, "Welcome to the chat!") != null);
        await(() -> !StandInServer.INSTANCE.getSockets().isEmpty() && !StandInServer.INSTANCE.getSockets().containsValue(null));

        ((EditText) activity.findViewById(R.id.activity_chat_message_edit_text)).setText("Hello everyone");
        activity.findViewById(R.id.activity_chat_button_send).performClick();
        await(() -> lastMessage().getText().equals("Hello everyone") && find(root, "Hello everyone") != null);
        assertEquals("grp-general", lastMessage().getGroupId());

        StandInServer.sendChatAs("+27820000009", "Sipho Dlamini", "grp-general", "Hi from Sipho");
        ChatAdapterK messages = (ChatAdapterK) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> messages.getChatItems().stream().anyMatch(item -> "Hi from Sipho".equals(item.message)));
    }

    @Test
    public void aMessageIsForwardedToAnotherGroup() throws Exception {
        openGroupFromHome("General");
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, new Intent(app, ForwardActivity.class)
                .putExtra(Intent.EXTRA_TEXT, "Tune in at six").putExtra("extra_chat_parent_id", "grp-studio")).setup().get();
        View list = forward.findViewById(R.id.fragment_container);
        await(() -> find(list, "General") != null);
        ((View) find(list, "General").getParent()).performClick();
        ShadowLooper.idleMainLooper();

        shadowOf(forward).clickMenuItem(R.id.menu_forward_item);
        await(() -> lastMessage().getText().equals("Tune in at six"));
        assertEquals("grp-general", lastMessage().getGroupId());
        await(forward::isFinishing);
    }

    @Test
    public void aChatPushAsksForTheUpdatedTermsAndTheAcceptanceIsStored() throws Exception {
        new SettingsHelper(app, new Gson()).setUser(StandInSignIn.signIn(PHONE));
        Platform.INSTANCE.userByPhone(PHONE).getProfile().remove("termsAcceptedAt");
        PushMessageData push = new PushMessageData();
        push.data = new PushMessageData.Data();
        push.data.groupId = "grp-general";
        Intent intent = new Intent(app, ChatActivity.class).putExtra("extra_push_message_data_object", push)
                .putExtra("extra_chat_group_id", "grp-general").putExtra("extra_chat_group_joined", false);
        Robolectric.buildActivity(ChatActivity.class, intent).setup();

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tc_dialog_button_accept).performClick();
        await(() -> Platform.INSTANCE.userByPhone(PHONE).getProfile().has("termsAcceptedAt"));
    }

    /** Signs the member in, opens Home's messages tab and taps the group; returns the chat screen's intent. */
    private Intent openGroupFromHome(String group) throws Exception {
        new SettingsHelper(app, new Gson()).setUser(StandInSignIn.signIn(PHONE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeScreens.open(home, home.getString(R.string.home_tab_chat));
        ShadowLooper.idleMainLooper();

        Fragment groups = null;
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
        View card = find(list, group);
        while (card.getId() != R.id.chat_group_cardview) card = (View) card.getParent();
        card.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    private static Msg lastMessage() {
        return ChatApi.INSTANCE.getMessages().get(ChatApi.INSTANCE.getMessages().size() - 1);
    }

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

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
