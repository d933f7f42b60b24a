/*
 * Fills every injectable field of a ChatGroupsFragment from the providers handed to it at
 * construction. injectMembers first sets the fields the fragment gets from its base class, through
 * BaseFragment_MembersInjector. It then sets the four fields declared on ChatGroupsFragment
 * itself, using the static inject methods below. Each provider is asked once per injectMembers
 * call. Whether repeated calls yield the same object depends on how that provider was bound. The
 * static setters write package-visible fields directly, which is why this class sits in the
 * fragment's package.
 */
package za.co.immedia.alchemy.ui.chat;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of ChatGroupsFragment, base-class fields first.
 */
public final class ChatGroupsFragment_MembersInjector implements MembersInjector<ChatGroupsFragment> {
  /**
   * This provider and mAnalyticsTrackerProvider are separate: this one feeds the base-class field,
   * the other feeds the fragment's own mAnalyticsTracker.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Feeds the base-class mUserAccountInteractor; userAccountInteractorProvider feeds the
   * fragment's own userAccountInteractor field, so the fragment holds two references.
   */
  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<ChatGroupsPresenter> chatGroupsPresenterProvider;

  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  /**
   * Supplies the fragment's own mCompositeSubscription, obtained fresh from the provider on each
   * injection.
   */
  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  /**
   * The constructor argument order must match create() and the field list, because each provider
   * is matched to its field by position alone.
   */
  public ChatGroupsFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<ChatGroupsPresenter> chatGroupsPresenterProvider, Provider<AnalyticsTracker> mAnalyticsTrackerProvider, Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.chatGroupsPresenterProvider = chatGroupsPresenterProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
  }

  /**
   * Static factory with the same eleven providers in the same order; it only forwards them to the
   * constructor.
   */
  public static MembersInjector<ChatGroupsFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<ChatGroupsPresenter> chatGroupsPresenterProvider, Provider<AnalyticsTracker> mAnalyticsTrackerProvider, Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    return new ChatGroupsFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, userAccountInteractorProvider, chatGroupsPresenterProvider, mAnalyticsTrackerProvider, mCompositeSubscriptionProvider);
  }

  /**
   * Base-class fields are set before the subclass fields; after this returns, every listed field
   * is non-null as long as its provider returns non-null.
   */
  @Override
  public void injectMembers(ChatGroupsFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectUserAccountInteractor(instance, userAccountInteractorProvider.get());
    injectChatGroupsPresenter(instance, chatGroupsPresenterProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
  }

  /**
   * A lone setter that lets a caller fill just this field without building the whole injector.
   */
  public static void injectUserAccountInteractor(ChatGroupsFragment instance, UserAccountInteractor userAccountInteractor) {
    instance.userAccountInteractor = userAccountInteractor;
  }

  public static void injectChatGroupsPresenter(ChatGroupsFragment instance, ChatGroupsPresenter chatGroupsPresenter) {
    instance.chatGroupsPresenter = chatGroupsPresenter;
  }

  public static void injectMAnalyticsTracker(ChatGroupsFragment instance, AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  /**
   * Replaces whatever subscription container the field held; anything added to the old one is no
   * longer reachable through the fragment.
   */
  public static void injectMCompositeSubscription(ChatGroupsFragment instance, CompositeSubscription mCompositeSubscription) {
    instance.mCompositeSubscription = mCompositeSubscription;
  }
}
