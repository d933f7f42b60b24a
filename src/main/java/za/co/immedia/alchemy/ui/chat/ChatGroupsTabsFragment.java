/*
 * Hosts two chat lists side by side: one for one-on-one conversations and one for group chats. It
 * builds its count presenter by hand from AlchemyModule rather than through injection. The view
 * and pager exist only for a signed-in user; signed out, it shows the sign-in view instead. The
 * count presenter reports unread counts through hasUnreadGroup, which badges the matching tab. It
 * reports new counts through setGroupChatsCount, which makes every child list fetch its groups
 * again.
 */
package za.co.immedia.alchemy.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.FragmentChatTabsGroupsBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.models.chat.ChatGroupsCount;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountView;
import za.co.immedia.alchemy.ui.chat.interfaces.IndicatorDot;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * The messages tab when the tenant splits chats: one-on-one conversations and chat groups, each a
 * ChatGroupsFragment, with a dot on a tab that has unread messages. A pull to refresh in either list
 * fetches the unread counts here, and both lists load again. Signed out, it offers the sign-in.
 */
public class ChatGroupsTabsFragment extends BaseFragment implements IndicatorDot, ChatGroupsCountView {

    /**
     * Created in onCreate, not injected, and so usable only after onCreate has run.
     */
    ChatGroupsCountPresenter mChatGroupsPresenter;

    private FragmentChatTabsGroupsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used so that the objects built here are not tied to this
        // fragment's activity.
        Context context = requireContext().getApplicationContext();
        AlchemyModule m = new AlchemyModule(context);
        SettingsHelper settingsHelper = m.provideSettingsHelper(context, m.provideGson());
        // Each dependency is obtained by calling the module's provide methods directly. The
        // settings helper built just above is passed to the store and authorized gateways.
        NetworkManager networkManager = m.provideNetworkManager(context, m.providesFabrikStoreGateway(context, settingsHelper),
                m.provideAlchemyGateway(context), m.provideAlchemyTokenGateway(context, m.provideTenantConfigurationHelper(m.provideUrlHelper())),
                m.provideAlchemyAuthorizedGateway(context, settingsHelper), m.provideAlchemyStaticGateway(context));
        // The lambda acts as the counts interactor: getAllGroups runs on the io scheduler and
        // reports on the main thread to the listener. The subscription goes into whichever
        // CompositeSubscription the presenter passes.
        mChatGroupsPresenter = new ChatGroupsCountPresenterImpl(settingsHelper, this, (compositeSubscription, listener) ->
                compositeSubscription.add(networkManager.getAllGroups().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listener::onSuccess, listener::onError)), mUserAccountInteractor);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChatTabsGroupsBinding.inflate(inflater, container, false);
        // Both empty-state views start hidden; nothing in this fragment shows them again.
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.emptyViewMember.getRoot().setVisibility(View.GONE);
        boolean signedIn = mUserAccountInteractor.isUserSignedIn();
        binding.loginView.getRoot().setVisibility(signedIn ? View.GONE : View.VISIBLE);
        binding.loginView.btSignIn.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)
                .putExtra(LoginActivity.SELECTED_TAB, R.id.navigation_messages)));
        // Signed out, no adapter is set, so no child list fragments exist and setGroupChatsCount
        // finds nothing to refresh.
        if (!signedIn) {
            binding.tabLayout.setVisibility(View.GONE);
            return binding.getRoot();
        }
        // Only the page on screen is resumed; the other page may exist but stays below the resumed
        // state.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page 0 is conversations (flag true, type OneOnOne) and page 1 is groups (flag
                // false, types ChatGroup and ReadOnlyChatGroup). These strings are also the types
                // that saveJoinedGroups filters on.
                return position == 0 ? ChatGroupsFragment.newInstance(true, new ArrayList<>(Arrays.asList("OneOnOne")))
                        : ChatGroupsFragment.newInstance(false, new ArrayList<>(Arrays.asList("ChatGroup", "ReadOnlyChatGroup")));
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.chat_tab_conversations : R.string.chat_tab_groups);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        return binding.getRoot();
    }

    @Override
    public void hasUnreadGroup(boolean isConversation, int unreadCount) {
        // Tab index follows the pager order, with conversations at 0 and groups at 1. getTabAt
        // returns null when no tabs were set up, as when signed out, and the call then does
        // nothing.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(isConversation ? 0 : 1);
        if (tab != null) {
            // The badge shows only for a positive count; zero or a negative count hides it.
            tab.getOrCreateBadge().setVisible(unreadCount > 0);
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // A new CompositeSubscription is made on each call, and this fragment keeps no reference
        // to it.
        return new CompositeSubscription();
    }

    @Override
    public void startRefreshLoader() {
    }

    @Override
    public void stopRefreshLoader() {
    }

    /**
     * New counts mean new messages: each list loads its groups again.
     */
    @Override
    public void setGroupChatsCount(List<ChatGroupsCount> groupAlertList) {
        // Only child fragments the manager currently holds are refreshed. Each refetches the types
        // stored under GROUP_TYPES in its own arguments; the counts passed in are not read here.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ChatGroupsFragment) {
                ((ChatGroupsFragment) fragment).chatGroupsPresenter.fetchChatGroupsByTypes(
                        fragment.requireArguments().getStringArrayList(ChatGroupsFragment.GROUP_TYPES));
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Every count error maps to the same general toast; the throwable's details are not shown.
        showToast(R.string.error_general);
    }
}
