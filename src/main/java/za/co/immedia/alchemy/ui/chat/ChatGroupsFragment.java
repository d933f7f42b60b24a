package za.co.immedia.alchemy.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.GroupExpandableAdapter;
import za.co.immedia.alchemy.databinding.FragmentChatGroupsBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ChatGroupsModule;
import za.co.immedia.alchemy.di.interfaces.DaggerChatGroupsComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroups;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.chat.group.GroupItem;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;
import za.co.immedia.alchemy.ui.chat.information.ChatFragment;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsView;
import za.co.immedia.alchemy.ui.chat.interfaces.IndicatorDot;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.android.analytics.AnalyticsTracker;
import za.co.immedia.helperkit.utils.Settings;

public class ChatGroupsFragment extends BaseFragment implements ChatGroupsView, SwipeRefreshLayout.OnRefreshListener, GroupExpandableAdapter.ChatGroupListener {

    public final String TAG = "ChatGroupsFragment";

    public static final String GROUP_TAB = "group_tab";
    public static final String GROUP_TYPES = "group_types";

    private FragmentActivity activity;
    private final Handler mHandler = new Handler();
    private final ArrayList<String> mChatGroupTypes = new ArrayList<>();
    /**
     * Both loader runnables are posted with a delay, so they run later on the main thread and
     * reach the view binding at that point.
     */
    private final Runnable mRunStartRefreshLoader = () -> this.binding.swipeRefresh.setRefreshing(true);

    private final Runnable mRunStopRefreshLoader = () -> this.binding.swipeRefresh.setRefreshing(false);

    private ApplicationErrorScreen mErrorScreen = null;
    private GroupExpandableAdapter groupExpandableAdapter;

    private FragmentChatGroupsBinding binding;

    private boolean mIsConversation = true;

    @Inject
    UserAccountInteractor userAccountInteractor;

    private ChatGroupResponse chatGroupResponse;

    private Settings settings;

    private ChatGroupsTabsFragment chatGroupsTabsFragment;

    private IndicatorDot indicatorDot;

    @Inject
    ChatGroupsPresenter chatGroupsPresenter;

    @Inject
    AnalyticsTracker mAnalyticsTracker;

    @Inject
    CompositeSubscription mCompositeSubscription;

    /**
     * Sets no GROUP_TYPES, so the fragment fetches with an empty type list.
     */
    public static ChatGroupsFragment newInstance(boolean isConversation) {
        ChatGroupsFragment chatGroupsFragment = new ChatGroupsFragment();

        Bundle args = new Bundle();
        args.putBoolean(GROUP_TAB, isConversation);
        chatGroupsFragment.setArguments(args);

        return chatGroupsFragment;
    }

    public static ChatGroupsFragment newInstance(boolean isConversation, ArrayList<String> groupTypes) {
        ChatGroupsFragment chatGroupsFragment = new ChatGroupsFragment();

        Bundle args = new Bundle();
        args.putStringArrayList(GROUP_TYPES, groupTypes);
        args.putBoolean(GROUP_TAB, isConversation);
        chatGroupsFragment.setArguments(args);

        return chatGroupsFragment;
    }

    public static boolean chatGroupsSize(List<ChatGroup> values) {
        return values.size() > 0;
    }

    public List<ChatGroup> getActiveGroups() {

        // Returns a fresh empty list when any level of the response is missing. Otherwise it
        // returns the response's own joined list.
        if (chatGroupResponse == null)
            return new ArrayList<>();

        if (chatGroupResponse.getChatgroups() == null) {
            return new ArrayList<>();
        }

        if (chatGroupResponse.getChatgroups().getJoinedChatGroupsList() == null) {
            return new ArrayList<>();
        }

        return chatGroupResponse.getChatgroups().getJoinedChatGroupsList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        // inject the dependencies
        DaggerChatGroupsComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(activity))
                .chatGroupsModule(new ChatGroupsModule(this))
                .build()
                .inject(this);

        settings = new Settings(getContext());
    }

    private void initView() {
        if (activity != null) {
            groupExpandableAdapter = new GroupExpandableAdapter(getContext());
            groupExpandableAdapter.setChatGroupSelectedListener(this::navigateToChatScreen);

            groupExpandableAdapter.setChatGroupListener(this);
            binding.recyclerView.setAdapter(groupExpandableAdapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            groupExpandableAdapter.expandAll();

            setupSwipeRefreshLayout();
        }
    }

    public List<GroupItem> makeGroups(ChatGroups data) {
        List<GroupItem> groups = new ArrayList<>();


        if (data == null) {
            return groups;
        }


        List<ChatGroup> data1List = new ArrayList<>();
        List<ChatGroup> data2List = new ArrayList<>();

        // Only "OneOnOne", "ChatGroup" and "ReadOnlyChatGroup" are matched, ignoring case. Joined
        // groups of any other type are left out. getChatGroupType() must not be null.
        for (ChatGroup entry : data.getJoinedChatGroupsList()) {
            if (entry.getChatGroupType().equalsIgnoreCase("OneOnOne")) {
                data1List.add(entry);
            } else if (entry.getChatGroupType().equalsIgnoreCase("ChatGroup") ||
                    entry.getChatGroupType().equalsIgnoreCase("ReadOnlyChatGroup")) {
                data2List.add(entry);
            }
        }


        // Sections are added in a fixed order: one-on-one first, then chat groups (read-only
        // included), then unjoined. A section appears only if it has at least one entry.
        if (data1List.size() > 0) {
            GroupItem group1 = new GroupItem("OneOnOne", data1List);
            groups.add(group1);
        }

        if (data2List.size() > 0) {
            GroupItem group2 = new GroupItem("ChatGroup", data2List);
            groups.add(group2);
        }


        // Unjoined groups are added as one section, whatever their type.
        if (data.getUnjoinedChatGroupsList().size() > 0) {
            //Unjoined Chat Groups
            GroupItem group3 = new GroupItem("Unjoined", data.getUnjoinedChatGroupsList());
            groups.add(group3);
        }
        return groups;
    }

    public void searchChatGroups(String searchString) {

        if (chatGroupResponse == null) return;

        // The filtered copy holds new lists, so chatGroupResponse itself is not changed by a
        // search.
        ChatGroups shownGroups = new ChatGroups();
        List<ChatGroup> joinedChatGroups = new ArrayList<>();
        List<ChatGroup> unjoinedChatGroups = new ArrayList<>();


        for (ChatGroup entry : chatGroupResponse.getChatgroups().getJoinedChatGroupsList()) {
            // The match is a case-insensitive substring test, and groups without a name never
            // match. An empty search string matches every named group.
            if (entry.getName() != null && entry.getName().toLowerCase().contains(searchString.toLowerCase())) {
                joinedChatGroups.add(entry);
                binding.noResultsView.setVisibility(View.GONE);
            } else {
                binding.noResultsView.setVisibility(View.VISIBLE);
                binding.noResultsView.setText(getResources().getString(R.string.no_search_results, searchString));
            }
        }

        shownGroups.setJoinedChatGroupsList(joinedChatGroups);

        for (ChatGroup entry : chatGroupResponse.getChatgroups().getUnjoinedChatGroupsList()) {
            if (entry.getName() != null && entry.getName().toLowerCase().contains(searchString.toLowerCase())) {
                unjoinedChatGroups.add(entry);
                binding.noResultsView.setVisibility(View.GONE);
            } else {
                binding.noResultsView.setVisibility(View.VISIBLE);
                binding.noResultsView.setText(getResources().getString(R.string.no_search_results, searchString));
            }
        }


        shownGroups.setUnjoinedChatGroupsList(unjoinedChatGroups);

        if (!joinedChatGroups.isEmpty() || !unjoinedChatGroups.isEmpty()) {
            binding.noResultsView.setVisibility(View.GONE);
        }

        addGroupsToAdapter(shownGroups);
    }


    private void addGroupsToAdapter(ChatGroups data) {
        // Creates an adapter if initView has not made one yet. That adapter is not attached to the
        // RecyclerView here.
        if (groupExpandableAdapter == null) {
            groupExpandableAdapter = new GroupExpandableAdapter(getContext());
        }

        groupExpandableAdapter.addAll(makeGroups(data));
        groupExpandableAdapter.expandAll();
        setupSwipeRefreshLayout();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChatGroupsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // With no GROUP_TAB argument this counts as the conversation tab. With no GROUP_TYPES,
            // the type list stays empty and is still passed to the presenter.
            mIsConversation = getArguments().getBoolean(GROUP_TAB, true);
            mChatGroupTypes.clear();
            ArrayList<String> types = getArguments().getStringArrayList(GROUP_TYPES);
            if (types != null) {
                mChatGroupTypes.addAll(types);
            }
        }

        chatGroupsPresenter.fetchChatGroupsByTypes(mChatGroupTypes);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the parent tabs fragment's presenter, so it does nothing
        // without that parent.
        if (chatGroupsTabsFragment != null)
            chatGroupsTabsFragment.mChatGroupsPresenter.getChatGroupSizes();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Each call returns a new subscription rather than the injected mCompositeSubscription.
        return new CompositeSubscription();
    }

    public static boolean validateChatGroupResponse(ChatGroupResponse chatgroupResponse) {
        return chatgroupResponse != null;
    }

    @Override
    public void setChatGroupResponse(ChatGroupResponse groupResponseList) {

        this.chatGroupResponse = groupResponseList;

        // Validation runs only when this tab is limited to exactly one type and that type is
        // "OneOnOne". Any other type list just stores the response.
        if (mChatGroupTypes.size() == 1 && mChatGroupTypes.get(0).equalsIgnoreCase("OneOnOne")) {
            chatGroupsPresenter.validateChatGroups(chatGroupResponse, mChatGroupTypes, userAccountInteractor.isUserSignedIn());
        }
    }

    @Override
    public void showToast(String message, int length) {

    }

    @Override
    public void startActionIntent(Intent intent, String message) {

    }

    @Override
    public void navigateToChatScreen(String type, String chatId, String title, boolean readOnly, String description, boolean joined, String imageName, String imageUrl, boolean showChatGroupTab, int unreadMessagesCount) {


        String passingText = "";
        Intent mIntent = getActivity().getIntent();
        if (mIntent != null) {
            passingText = mIntent.getStringExtra(Intent.EXTRA_TEXT);
        }

        Bundle chatInformation = new Bundle();
        chatInformation.putString("extra_chat_group_typet", type);
        chatInformation.putString("extra_chat_group_id", chatId);
        chatInformation.putString("extra_chat_group_name", title);
        chatInformation.putBoolean("extra_chat_group_is_read_only", readOnly);
        chatInformation.putString("extra_chat_group_information", description);
        chatInformation.putBoolean("extra_chat_group_joined", joined);
        chatInformation.putString("extra_chat_group_image", imageUrl);
        chatInformation.putString("extra_chat_group_image_local", imageName);
        chatInformation.putBoolean("extra_chat_group_has_many_group", showChatGroupTab);
        chatInformation.putInt("extra_chat_group_unread_count", unreadMessagesCount);
        chatInformation.putString(Intent.EXTRA_TEXT, passingText);

        String action = "";
        String type2 = "";

        Intent intent = null;

        if (getActivity() != null) {
            intent = getActivity().getIntent();
        }

        if (intent != null) {
            action = intent.getAction();
            type2 = intent.getType();
        }

        if (Intent.ACTION_SEND.equals(action) && type2 != null) {

            if (intent.getParcelableExtra(Intent.EXTRA_STREAM) != null ||
                    intent.getStringExtra(Intent.EXTRA_TEXT) != null) {

                chatInformation.putBoolean("extra_has_share_info", true);

                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if ("text/plain".equals(type2) || uri == null) {
                    Timber.i("Text passed");
                    chatInformation.putString("extra_shared_text", intent.getStringExtra(Intent.EXTRA_TEXT));
                } else if (type2.startsWith("image/")) {
                    chatInformation.putString("extra_shared_image", uri.toString());
                } else if (type2.startsWith("video/")) {
                    Timber.i("Video passed");
                    chatInformation.putString("extra_shared_video", uri.toString());
                } else if (type2.startsWith("audio/")) {
                    Timber.i("Audio passed");
                    chatInformation.putString("extra_shared_audio", uri.toString());
                } else {
                    Timber.i("file passed");
                    chatInformation.putString("extra_shared_file", uri.toString());
                }
            }
        }

        // The shared text and stream are cleared from the activity intent once they are copied
        // into the bundle. Without this, the next chat the user opens would get the same share
        // again.
        getActivity().getIntent().removeExtra(Intent.EXTRA_TEXT);
        getActivity().getIntent().removeExtra(Intent.EXTRA_STREAM);


        // When showChatGroupTab is true, the chat opens in its own ChatActivity. Otherwise
        // ChatFragment replaces frame_container and goes on the back stack, so Back returns to
        // this list.
        if (showChatGroupTab) {
            Intent intentChat = new Intent(getContext(), ChatActivity.class);
            intentChat.putExtras(chatInformation);
            startActivity(intentChat);

        } else {
            Fragment chatFragment = new ChatFragment();
            chatFragment.setArguments(chatInformation);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack("chat");
            fragmentTransaction.replace(R.id.frame_container, chatFragment)
                    .commit();
        }
    }

    @Override
    public void refreshData() {

        if (chatGroupResponse != null) {
            addGroupsToAdapter(chatGroupResponse.getChatgroups());

            // Reads the unread-indicator preference, but the value is not used.
            settings.getBoolean("preferences.have.unread.chat.messages.indicator", false);

            // The indicator is only updated while attached to an IndicatorDot parent, since
            // onDetach clears it.
            if (indicatorDot != null) {
                indicatorDot.hasUnreadGroup(mIsConversation, getBadgeCount());
            }
        } else {
            // With no response yet, refreshing triggers a fetch instead of redrawing.
            chatGroupsPresenter.fetchChatGroupsByTypes(mChatGroupTypes);
        }
    }

    /**
     * Adds up the unread counts of joined groups only. With no response loaded it returns 0.
     */
    public int getBadgeCount() {

        int messagesCount = 0;

        for (ChatGroup chatGroup : getActiveGroups()) {
            messagesCount += chatGroup.getUnreadCount();
        }

        return messagesCount;
    }


    @Override
    public void showError(Throwable error) {

        stopRefreshLoader();

        int grouplistSize = 0;
        if (chatGroupResponse != null) {
            if (chatGroupResponse.getChatgroups() != null) {
                grouplistSize = chatGroupResponse.getChatgroups().getJoinedChatGroupsList().size() + chatGroupResponse.getChatgroups().getUnjoinedChatGroupsList().size();
            }
        }

        String message = error.getMessage();

        boolean shouldLogin = false;

        if (!TextUtils.isEmpty(message)) {
            // A message containing ":" is passed to ApplicationErrorScreen unchanged. Any other
            // non-empty message gets a ":" prefix and makes the action button open login. A null
            // or empty message leaves mErrorScreen as it was.
            if (message.contains(":")) {
                mErrorScreen = new ApplicationErrorScreen(message);
            } else {
                mErrorScreen = new ApplicationErrorScreen(":" + message);
                shouldLogin = true;
            }
        }

        // If any joined or unjoined groups are already loaded, the error leaves the list visible.
        // The error screen appears only when nothing is loaded and the user is signed in.
        if (grouplistSize > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.getRoot().setVisibility(View.GONE);
        } else {
            if (userAccountInteractor.isUserSignedIn()) {
                if (mErrorScreen != null) {
                    initErrorScreen(mErrorScreen, shouldLogin);
                }
            }
        }
    }


    private void initErrorScreen(ApplicationErrorScreen errorScreen, boolean shouldLogin) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        stopRefreshLoader();
        removeSwipeRefreshLayouts();
        binding.emptyView.pullToRefreshTextView.setVisibility(View.GONE);
        // The action button opens login, passing the messages tab, when shouldLogin is set.
        // Otherwise it sends an email query, but only when a user is available.
        binding.emptyView.actionButton.setOnClickListener(view -> {
            if (shouldLogin) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(LoginActivity.SELECTED_TAB, R.id.navigation_messages);
                    startActivity(intent);
                }
            } else {
                if (userAccountInteractor != null) {
                    if (userAccountInteractor.getUser() != null) {
                        sendEmailQuery();
                    }
                }
            }
        });

        // Set the Error Icon
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), errorScreen.getErrorIcon());
        if (iconBitmap != null)
            binding.emptyView.statusIconImageView.setImageBitmap(iconBitmap);

        // Set the message to the view
        if (!TextUtils.isEmpty(errorScreen.getErrorMessage()))
            binding.emptyView.errorTextView.setText(errorScreen.getErrorMessage());

        // Set the Button Text
        if (!TextUtils.isEmpty(errorScreen.getButtonText()))
            binding.emptyView.actionButton.setText(errorScreen.getButtonText());
    }

    public void sendEmailQuery() {
        String[] recipients = new String[]{getResources().getString(R.string.membership_contact_email)};
        String phoneNo = userAccountInteractor.getUser().phoneNumber;
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A "mailto:" data URI with ACTION_SENDTO limits handlers to email apps. The chooser opens
        // only if one resolves and a context exists.
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this

        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Member Application Query");
        // Uses the body text of the last error screen built in showError, so mErrorScreen must be
        // set before this runs.
        String message = mErrorScreen.getEmailBodyText() + " \n\nPhone Number: " + phoneNo;
        intent.putExtra(Intent.EXTRA_TEXT, message);
        if (intent.resolveActivity(activity.getPackageManager()) != null && getContext() != null) {
            getContext().startActivity(Intent.createChooser(intent, "Send feedback"));
        }
    }

    @Override
    public void startRefreshLoader() {
        // The spinner starts after 50 ms and stops after 1000 ms. A short request therefore still
        // shows the loader for a moment.
        mHandler.postDelayed(mRunStartRefreshLoader, 50);
    }

    @Override
    public void stopRefreshLoader() {
        mHandler.postDelayed(mRunStopRefreshLoader, 1000);
    }

    @Override
    public void showNoChatGroupsScreen() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        binding.emptyView.errorTextView.setText("No Chat groups found on this section.");
        binding.emptyView.actionButton.setVisibility(View.GONE);
    }

    @Override
    public void updateMuteIcon(ChatGroup chatGroup) {
        for (ChatGroup item : chatGroupResponse.getChatgroups().getJoinedChatGroupsList()) {
            // Only joined groups are checked. chatGroupResponse must already be set, or this loop
            // fails on null.
            if (item.getId().equalsIgnoreCase(chatGroup.getId())) {
                item.setNotificationsEnabled(chatGroup.isNotificationsEnabled());
            }
        }

        refreshData();
    }

    public void updateMessageUnreadCount(String chatId, boolean resetCount) {


        for (ChatGroup item : chatGroupResponse.getChatgroups().getJoinedChatGroupsList()) {
            if (item.getId().equalsIgnoreCase(chatId)) {
                if (resetCount) {
                    item.setUnreadCount(0);
                } else {
                    // Adds one unread message. Matching on the id ignores case, and every joined
                    // group with that id is updated.
                    item.setUnreadCount(item.getUnreadCount() + 1);
                }
            }
        }

        refreshData();
    }

    @Override
    public void showSnackBar(String message) {

        if (getActivity() != null) {
            if (!TextUtils.isEmpty(message)) {


                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();

                FrameLayout.LayoutParams snackbarlp = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
                snackbarlp.gravity = Gravity.BOTTOM;
                // The snackbar is made as tall as the bottom navigation bar, and its params are
                // cast to FrameLayout.LayoutParams.
                snackbarlp.height =  getActivity().findViewById(R.id.bottom_navigation).getHeight();
                snackBarView.setLayoutParams(snackbarlp);

                snackbar.show();
            }
        }
    }

    @Override
    public void transitionTo(Class<?> activity, Bundle bundle, int requestCode, boolean finish) {
        Intent intent = new Intent(getContext(), activity);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // A requestCode of -1 means no result is expected, so a plain startActivity is used.
        if (requestCode != -1) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }

        if (finish) {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void finishActivity() {

        if (getActivity() != null)
            getActivity().finish();

    }

    @Override
    public void updateData(Boolean joined, ChatGroup chatGroup) {

        // Both lists are the response's live lists, so moving a group here changes the stored
        // response directly.
        List<ChatGroup> joinedGroups = chatGroupResponse.getChatgroups().getJoinedChatGroupsList();
        List<ChatGroup> unjoinedGroups = chatGroupResponse.getChatgroups().getUnjoinedChatGroupsList();


        if (joined) {
            // The iterator's remove is used so the list can be changed while it is being walked.
            // The group is then added to the other list, which is re-sorted and redrawn.
            for (Iterator<ChatGroup> iterator = unjoinedGroups.iterator(); iterator.hasNext(); ) {
                ChatGroup item = iterator.next();
                if (chatGroup.getId().equalsIgnoreCase(item.getId())) {
                    iterator.remove();
                    joinedGroups.add(chatGroup);
                    sortChatGroups(joinedGroups);
                    refreshData();
                }
            }
        } else {
            for (Iterator<ChatGroup> iterator = joinedGroups.iterator(); iterator.hasNext(); ) {
                ChatGroup item = iterator.next();
                if (chatGroup.getId().equalsIgnoreCase(item.getId())) {
                    iterator.remove();
                    unjoinedGroups.add(chatGroup);
                    sortChatGroups(unjoinedGroups);
                    refreshData();
                }
            }
        }
    }

    private void sortChatGroups(List<ChatGroup> chatGroups) {
        // Sorts ascending by getOrder(). Integer.compare avoids the overflow that subtracting the
        // two values could cause.
        Collections.sort(chatGroups, (o1, o2) ->
                Integer.compare(o1.getOrder(), o2.getOrder()));
    }


    @Override
    public void onPause() {
        super.onPause();
        // The refresh listener is removed on pause. initView in onResume sets it again.
        removeSwipeRefreshLayouts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView must run first so the adapter and binding are wired before the saved search
        // word fills the list. refreshData then adds the full response again and updates the
        // indicator.
        initView();

        if (getActivity() != null) {
            Settings settings = new Settings(getActivity());
            searchChatGroups(settings.getString("group_chat_search_word", ""));
        }

        refreshData();
    }

    private void setupSwipeRefreshLayout() {
        // Setting colors for the refresh indicator
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
        binding.swipeRefresh.setOnRefreshListener(this);

    }

    private void removeSwipeRefreshLayouts() {
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setOnRefreshListener(null);
    }

    @Override
    public void onGroupJoin(ChatGroup chatGroupItemResponse) {
        chatGroupsPresenter.joinChatGroup(getCompositeSubscription(), chatGroupItemResponse);
    }

    @Override
    public void onGroupLeave(ChatGroup chatGroupItemResponse) {
        chatGroupsPresenter.leaveChatGroup(getCompositeSubscription(), chatGroupItemResponse);
    }

    @Override
    public void onGroupMute(ChatGroup chatGroupItemResponse) {
        chatGroupsPresenter.muteGroup(getCompositeSubscription(), chatGroupItemResponse);
    }

    @Override
    public void onGroupUnMute(ChatGroup chatGroupItemResponse) {
        chatGroupsPresenter.unmuteGroup(getCompositeSubscription(), chatGroupItemResponse);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no parent fragment, nothing is wired and no indicator is used. The exception is
        // thrown only when the parent has a context and is not an IndicatorDot.
        chatGroupsTabsFragment = (ChatGroupsTabsFragment) getParentFragment();

        if (chatGroupsTabsFragment == null)
            return;

        if (chatGroupsTabsFragment instanceof IndicatorDot) {
            indicatorDot = chatGroupsTabsFragment;
        } else {
            if (getParentFragment().getContext() != null) {
                throw new RuntimeException(getParentFragment().getContext().toString()
                        + " must implement IndicatorDot");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        indicatorDot = null;
    }
}
