/*
 * Dagger's MembersInjector for ForwardPreviewFragment: it holds one Provider per @Inject field
 * and, in injectMembers, pulls a value from each and writes it into the fragment. The seven
 * BaseFragment fields are set through BaseFragment_MembersInjector's static methods, then the
 * fragment's own presenter and subscription. Each injectMembers call asks every provider again, so
 * whether a fragment gets a new or shared object depends on how that provider is bound.
 */
package za.co.immedia.alchemy.ui.chat;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of ForwardPreviewFragment, base-class fields first.
 */
public final class ForwardPreviewFragment_MembersInjector implements MembersInjector<ForwardPreviewFragment> {
  /**
   * The first seven providers feed fields declared on BaseFragment; only the last two feed fields
   * of ForwardPreviewFragment itself.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Supplies the presenter the preview uses to send the forwarded text.
   */
  private final Provider<ForwardPresenter> mForwardPresenterProvider;

  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  /**
   * Arguments are positional: a provider passed in the wrong slot of the same type would fill the
   * wrong field without any error.
   */
  public ForwardPreviewFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ForwardPresenter> mForwardPresenterProvider, Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mForwardPresenterProvider = mForwardPresenterProvider;
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
  }

  /**
   * Static factory taking the same providers in the same order as the constructor.
   */
  public static MembersInjector<ForwardPreviewFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ForwardPresenter> mForwardPresenterProvider, Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    return new ForwardPreviewFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, mForwardPresenterProvider, mCompositeSubscriptionProvider);
  }

  @Override
  public void injectMembers(ForwardPreviewFragment instance) {
    // Base-class fields are written before the subclass's, so by the time the fragment's own
    // fields are set, everything BaseFragment expects is already in place.
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // These two fields are assigned directly, so they must stay visible to this class in the same
    // package; making them private would break this assignment.
    injectMForwardPresenter(instance, mForwardPresenterProvider.get());
    injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
  }

  /**
   * Static so a single field can be set on its own, without building the whole injector.
   */
  public static void injectMForwardPresenter(ForwardPreviewFragment instance, ForwardPresenter mForwardPresenter) {
    instance.mForwardPresenter = mForwardPresenter;
  }

  public static void injectMCompositeSubscription(ForwardPreviewFragment instance, CompositeSubscription mCompositeSubscription) {
    instance.mCompositeSubscription = mCompositeSubscription;
  }
}
