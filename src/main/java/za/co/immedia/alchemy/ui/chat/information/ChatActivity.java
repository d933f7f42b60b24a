/*
 * Hosts a chat group as a two-tab pager and, when opened from a push notification, checks the
 * user's terms state. onCreate styles the action bar and builds ChatActivityAdapter from the
 * intent extras. If the user has not joined, it hides the tabs and shows the group name; for push
 * launches it selects a tab by group type. The TandCPresenter injected in setupComponent reports
 * back through TandCView. It can show a terms dialog whose links open in custom tabs, toggle the
 * loading indicator, record policy acceptance for a toast when loading stops, and send the user
 * home.
 */
package za.co.immedia.alchemy.ui.chat.information;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ActivityChatBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.TandCModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerTandCComponent;
import za.co.immedia.alchemy.models.push.PushMessageData;
import za.co.immedia.alchemy.ui.TNCCDialog;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCPresenter;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCView;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil;

public class ChatActivity extends BaseActivity implements TandCView {

    /**
     * Page count handed to ChatActivityAdapter; getDefaultTab only returns 0 or 1, inside this
     * range.
     */
    private final static int CHAT_TABS = 2;

    private ActivityChatBinding binding;

    /**
     * Set by the presenter through acceptedPolicies() and read when loading stops, to decide
     * whether to show the policy update toast.
     */
    private boolean acceptedPolicies = false;

    @Inject
    TandCPresenter tandCPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Tints the back arrow with colorToolbarNav before installing it as the up indicator.
        Drawable navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_nav_back);
        ColorFilterUtil.setColorFilter(navigationIcon, ContextCompat.getColor(this, R.color.colorToolbarNav));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0F);
            actionBar.setHomeAsUpIndicator(navigationIcon);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Push data in the intent marks a notification launch; only then does the presenter fetch
        // the user.
        PushMessageData pushMessageData = (PushMessageData) intent.getSerializableExtra("extra_push_message_data_object");
        if (pushMessageData != null) {
            tandCPresenter.fetchUser();
        }


        if (bundle != null) {
            // joined defaults to false, so a missing flag is treated as not joined; the adapter
            // gets the inverse plus the whole extras bundle.
            boolean joined = bundle.getBoolean("extra_chat_group_joined", false);
            String groupName = bundle.getString("extra_chat_group_name", "");
            ChatActivityAdapter adapter = new ChatActivityAdapter(getSupportFragmentManager(), CHAT_TABS, !joined, ChatActivity.this, bundle);
            binding.chatPager.setAdapter(adapter);
            binding.tabLayout.setupWithViewPager(binding.chatPager);


            // For users who have not joined, the tab strip is hidden and the title becomes the
            // group name, which is an empty string when the extra is absent.
            if (!joined) {
                binding.tabLayout.setVisibility(View.GONE);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(groupName);
                }
            }

            if (pushMessageData != null) {
                // Tab choice is based on the group's type: read-only groups open on tab 1.
                String pushGroupType = intent.getStringExtra("extra_chat_group_typet");
                // getTabAt can return null for an index outside the tab count; the null check
                // skips selection then.
                TabLayout.Tab tab = binding.tabLayout.getTabAt(getDefaultTab(pushGroupType));
                if (tab != null) {
                    tab.select();
                }
            }

        }
    }

    /**
     * Example: "ReadOnlyChatGroup" gives 1, while null, "" or any other type gives 0.
     */
    private int getDefaultTab(String groupType) {
        if (isConversationGroup(groupType)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras. onCreate does
        // not rerun, so the pager is not rebuilt from them here.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this activity instead of navigating to a declared parent; the item still
        // goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setupComponent(AlchemyComponent appComponent) {
        // Builds the terms component on top of the app component, passing this activity to
        // TandCModule.
        DaggerTandCComponent.builder()
                .alchemyComponent(appComponent)
                .alchemyModule(new AlchemyModule(this))
                .tandCModule(new TandCModule(this))
                .build().inject(this);
    }

    /**
     * Check if the group type is not the read-only group type
     *
     * @param chatGroupType Group type to evaluate
     * @return true when empty or not read-only
     */
    private boolean isConversationGroup(String chatGroupType) {
        // The match ignores case, so "readonlychatgroup" also counts as read-only.
        return TextUtils.isEmpty(chatGroupType) || !chatGroupType.equalsIgnoreCase("ReadOnlyChatGroup");
    }

    @Override
    public void showUpdateTermsAndConditions(String email) {
        // All four URLs are parsed once, before the dialog is built, so each listener callback
        // only has to launch its Uri through customTabsIntent.
        Uri termsAndConditions = Uri.parse(mTenantConfigurationHelper.getTermsAndConditionsUrl(this));
        Uri privacyPolicy = Uri.parse(mTenantConfigurationHelper.getPrivacyPolicyUrl(this));
        Uri communityGuidelines = Uri.parse(mTenantConfigurationHelper.getCommunityGuidelinesUrl(this));
        Uri eula = Uri.parse(mTenantConfigurationHelper.getEulaUrl(this));


        TNCCDialog tnccDialog = new TNCCDialog(email, this, new TNCCDialog.TNCDialogListener() {
            @Override
            public void onAccept(String currentTimeStamp, String email) {
                // Accept forwards the dialog's timestamp and email to the presenter; deny signs
                // the user out.
                tandCPresenter.updateUser(currentTimeStamp, email);
            }

            @Override
            public void onDeny() {
                tandCPresenter.signOutUser();
            }

            @Override
            public void showPrivacyPolicy() {
                customTabsIntent.launchUrl(ChatActivity.this, privacyPolicy);
            }

            @Override
            public void showCommunityGuidelines() {
                customTabsIntent.launchUrl(ChatActivity.this, communityGuidelines);
            }

            @Override
            public void showEula() {
                customTabsIntent.launchUrl(ChatActivity.this, eula);
            }

            @Override
            public void showTermsAndConditions() {
                customTabsIntent.launchUrl(ChatActivity.this, termsAndConditions);
            }
        });

        tnccDialog.show();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return new CompositeSubscription();
    }

    @Override
    public void showToast(String e) {
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stopLoadingIndicator() {
        // The hide and the optional toast are posted to the UI thread; the worker's 300 ms sleep
        // comes after the post, so it does not delay them. The toast shows only if
        // acceptedPolicies is true when the posted code runs.
        new Thread() {
            public void run() {
                try {
                    runOnUiThread(() -> {
                        binding.loadingIndicator.setVisibility(View.INVISIBLE);
                        if (acceptedPolicies) {
                            showToast(getString(R.string.policy_update_snack_message));
                        }
                    });
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    @Override
    public void startLoadingIndicator() {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void acceptedPolicies(boolean acceptedPolicies) {
        // Stored for stopLoadingIndicator to read.
        this.acceptedPolicies = acceptedPolicies;
    }

    @Override
    public void goToHome() {
        // Starts HomeActivity without finishing this activity.
        startActivity(new Intent(this, HomeActivity.class));
    }
}
