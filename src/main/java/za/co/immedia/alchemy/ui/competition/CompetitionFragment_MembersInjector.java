/*
 * Sets a CompetitionFragment's injected fields from Dagger providers: first seven fields declared
 * on its base fragment, written through BaseFragment_MembersInjector, then the fragment's own
 * competitions adapter and presenter. The constructor only stores the providers. Each provider is
 * asked for one value per field every time injectMembers runs, so the provider's binding decides
 * whether a field gets a new or a shared instance, not this class. The static inject methods let a
 * single field be set without an injector instance.
 */
package za.co.immedia.alchemy.ui.competition;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.CompetitionsAdapter;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of CompetitionFragment, base-class fields first.
 */
public final class CompetitionFragment_MembersInjector implements MembersInjector<CompetitionFragment> {
  /**
   * The first seven providers feed fields of the base fragment; their order matches the base
   * setter calls in injectMembers.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * The last two providers feed the fields that CompetitionFragment declares itself.
   */
  private final Provider<CompetitionsAdapter> mCompetitionsAdapterProvider;

  private final Provider<CompetitionPresenter> mCompetitionPresenterProvider;

  /**
   * Keeps the providers unresolved, so building the injector creates none of the dependencies.
   */
  public CompetitionFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<CompetitionsAdapter> mCompetitionsAdapterProvider, Provider<CompetitionPresenter> mCompetitionPresenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mCompetitionsAdapterProvider = mCompetitionsAdapterProvider;
    this.mCompetitionPresenterProvider = mCompetitionPresenterProvider;
  }

  /**
   * Static factory, equal to calling the constructor with the same arguments in the same order.
   */
  public static MembersInjector<CompetitionFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<CompetitionsAdapter> mCompetitionsAdapterProvider, Provider<CompetitionPresenter> mCompetitionPresenterProvider) {
    return new CompetitionFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, mCompetitionsAdapterProvider, mCompetitionPresenterProvider);
  }

  /**
   * Runs one get() per provider, in field order. Calling it again overwrites every field with new
   * results, and if a provider throws, the fields set before it stay set.
   */
  @Override
  public void injectMembers(CompetitionFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The fragment's own fields are set only after all the base fields.
    injectMCompetitionsAdapter(instance, mCompetitionsAdapterProvider.get());
    injectMCompetitionPresenter(instance, mCompetitionPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and visible in this package; a
   * null adapter is stored as is.
   */
  public static void injectMCompetitionsAdapter(CompetitionFragment instance, CompetitionsAdapter mCompetitionsAdapter) {
    instance.mCompetitionsAdapter = mCompetitionsAdapter;
  }

  /**
   * Same direct write, for the presenter field.
   */
  public static void injectMCompetitionPresenter(CompetitionFragment instance, CompetitionPresenter mCompetitionPresenter) {
    instance.mCompetitionPresenter = mCompetitionPresenter;
  }
}
