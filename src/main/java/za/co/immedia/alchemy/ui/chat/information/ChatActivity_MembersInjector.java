/*
 * Dagger's MembersInjector for ChatActivity: it holds one Provider per @Inject field, and
 * injectMembers pulls a value from each and writes it in. Six of the fields belong to BaseActivity
 * and are set through BaseActivity_MembersInjector's static methods; the last, the
 * terms-and-conditions presenter, belongs to ChatActivity itself. Each injectMembers call asks
 * every provider again, so whether the activity gets a new or shared object depends on how that
 * provider is bound.
 */
package za.co.immedia.alchemy.ui.chat.information;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of ChatActivity, base-class fields first.
 */
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  /**
   * The first six providers feed fields declared on BaseActivity; only tandCPresenterProvider
   * feeds a field of ChatActivity.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<TandCPresenter> tandCPresenterProvider;

  /**
   * Arguments are positional: two providers of the same type passed in swapped slots would fill
   * the wrong fields without any error.
   */
  public ChatActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<TandCPresenter> tandCPresenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.tandCPresenterProvider = tandCPresenterProvider;
  }

  /**
   * Static factory taking the same providers in the same order as the constructor.
   */
  public static MembersInjector<ChatActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<TandCPresenter> tandCPresenterProvider) {
    return new ChatActivity_MembersInjector(analyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, tandCPresenterProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Base-class fields are written first, so BaseActivity's fields are already set when
    // ChatActivity's own field is filled.
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // Only tandCPresenter is declared on ChatActivity; it is assigned last.
    injectTandCPresenter(instance, tandCPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so tandCPresenter must stay visible to this class in the same
   * package, and it can also be called alone to set just that field.
   */
  public static void injectTandCPresenter(ChatActivity instance, TandCPresenter tandCPresenter) {
    instance.tandCPresenter = tandCPresenter;
  }
}
