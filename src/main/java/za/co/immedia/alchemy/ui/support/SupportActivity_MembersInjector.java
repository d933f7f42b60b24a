/*
 * Dagger MembersInjector for SupportActivity: it keeps one Provider per @Inject field and, in
 * injectMembers, asks each for a value and assigns it. The six fields declared on the base
 * activity go through BaseActivity_MembersInjector's static helpers, then SupportActivity's own
 * two through this class's helpers. Providers are only stored at construction and read at
 * injection, so the scopes of their bindings decide whether each object is new or shared.
 */
package za.co.immedia.alchemy.ui.support;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of SupportActivity, base-class fields first.
 */
public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  /**
   * The first six providers feed fields BaseActivity declares; the last two feed SupportActivity's
   * own fields.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<SupportPresenter> mSupportPresenterProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Only stores the providers, so building the injector creates none of the dependencies.
   */
  public SupportActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<SupportPresenter> mSupportPresenterProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mSupportPresenterProvider = mSupportPresenterProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SupportActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<SupportPresenter> mSupportPresenterProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new SupportActivity_MembersInjector(analyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, mSupportPresenterProvider, userAccountInteractorProvider);
  }

  /**
   * Inherited fields are set before SupportActivity's own; if a Provider throws, every field after
   * it stays unset.
   */
  @Override
  public void injectMembers(SupportActivity instance) {
    // Each get() runs here, once per injected instance, in the order of the calls below.
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    injectMSupportPresenter(instance, mSupportPresenterProvider.get());
    injectUserAccountInteractor(instance, userAccountInteractorProvider.get());
  }

  /**
   * Assigns the field directly, so mSupportPresenter cannot be private in SupportActivity; being
   * static, it also works without an injector instance.
   */
  public static void injectMSupportPresenter(SupportActivity instance, SupportPresenter mSupportPresenter) {
    instance.mSupportPresenter = mSupportPresenter;
  }

  /**
   * Same direct assignment for userAccountInteractor, which likewise cannot be private.
   */
  public static void injectUserAccountInteractor(SupportActivity instance, UserAccountInteractor userAccountInteractor) {
    instance.userAccountInteractor = userAccountInteractor;
  }
}
