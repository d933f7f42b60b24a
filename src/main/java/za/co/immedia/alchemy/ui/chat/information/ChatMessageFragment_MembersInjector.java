/*
 * Dagger's MembersInjector for ChatMessageFragment: it holds one Provider per @Inject field, and
 * injectMembers pulls a value from each and writes it into the fragment. The seven BaseFragment
 * fields are set through BaseFragment_MembersInjector's static methods; then come the fragment's
 * own chat presenter, composite subscription, media and file helpers and settings helper. Each
 * injectMembers call asks every provider again, so whether a fragment gets a new or shared object
 * depends on how that provider is bound. The injector holds no state but its providers, so one
 * instance can inject any number of fragments.
 */
package za.co.immedia.alchemy.ui.chat.information;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.FileHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.MediaHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of ChatMessageFragment, base-class fields first.
 */
public final class ChatMessageFragment_MembersInjector implements MembersInjector<ChatMessageFragment> {
  /**
   * The first seven providers feed fields declared on BaseFragment; the last five feed fields of
   * ChatMessageFragment itself.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Supplies the presenter behind the messages page.
   */
  private final Provider<ChatPresenter> mChatPresenterProvider;

  /**
   * Supplies the CompositeSubscription stored in the fragment's mCompositeSubscription field.
   */
  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  /**
   * Together with the next two providers, supplies the media, file and settings helpers the
   * messages page keeps as its own fields.
   */
  private final Provider<MediaHelper> mediaHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  /**
   * Arguments are positional: any two of the same type passed in swapped slots would fill the
   * wrong fields without any error.
   */
  public ChatMessageFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ChatPresenter> mChatPresenterProvider, Provider<CompositeSubscription> mCompositeSubscriptionProvider, Provider<MediaHelper> mediaHelperProvider, Provider<FileHelper> fileHelperProvider, Provider<SettingsHelper> mSettingsHelperProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mChatPresenterProvider = mChatPresenterProvider;
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
    this.mediaHelperProvider = mediaHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
  }

  /**
   * Static factory taking the same providers in the same order as the constructor.
   */
  public static MembersInjector<ChatMessageFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ChatPresenter> mChatPresenterProvider, Provider<CompositeSubscription> mCompositeSubscriptionProvider, Provider<MediaHelper> mediaHelperProvider, Provider<FileHelper> fileHelperProvider, Provider<SettingsHelper> mSettingsHelperProvider) {
    return new ChatMessageFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, mChatPresenterProvider, mCompositeSubscriptionProvider, mediaHelperProvider, fileHelperProvider, mSettingsHelperProvider);
  }

  @Override
  public void injectMembers(ChatMessageFragment instance) {
    // Base-class fields are written first, so BaseFragment's fields are already set before any of
    // the fragment's own fields.
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The subclass fields follow in a fixed order: presenter, subscription, media helper, file
    // helper, settings helper.
    injectMChatPresenter(instance, mChatPresenterProvider.get());
    injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
    injectMediaHelper(instance, mediaHelperProvider.get());
    injectFileHelper(instance, fileHelperProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
  }

  /**
   * Each of these static setters assigns one field directly, so those fields must stay visible to
   * this class in the same package, and any single field can be set without the whole injector.
   */
  public static void injectMChatPresenter(ChatMessageFragment instance, ChatPresenter mChatPresenter) {
    instance.mChatPresenter = mChatPresenter;
  }

  public static void injectMCompositeSubscription(ChatMessageFragment instance, CompositeSubscription mCompositeSubscription) {
    instance.mCompositeSubscription = mCompositeSubscription;
  }

  public static void injectMediaHelper(ChatMessageFragment instance, MediaHelper mediaHelper) {
    instance.mediaHelper = mediaHelper;
  }

  public static void injectFileHelper(ChatMessageFragment instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }

  public static void injectMSettingsHelper(ChatMessageFragment instance, SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }
}
