/*
 * Supplies a PatientHistoryAdapter by calling the module's no-argument
 * providesPatientHistoryAdapter and failing fast if it returns null. The component uses get(),
 * create builds the factory, and the static method makes the same checked call on its own.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.adapters.PatientHistoryAdapter;

/**
 * Factory for {@link AlchemyGloballabsModule#providesPatientHistoryAdapter}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyGloballabsModule_ProvidesPatientHistoryAdapterFactory implements Factory<PatientHistoryAdapter> {
  private final AlchemyGloballabsModule module;

  public AlchemyGloballabsModule_ProvidesPatientHistoryAdapterFactory(AlchemyGloballabsModule module) {
    this.module = module;
  }

  @Override
  public PatientHistoryAdapter get() {
    return providesPatientHistoryAdapter(module);
  }

  public static AlchemyGloballabsModule_ProvidesPatientHistoryAdapterFactory create(AlchemyGloballabsModule module) {
    return new AlchemyGloballabsModule_ProvidesPatientHistoryAdapterFactory(module);
  }

  public static PatientHistoryAdapter providesPatientHistoryAdapter(AlchemyGloballabsModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so a null never reaches an injection site.
    return Preconditions.checkNotNull(instance.providesPatientHistoryAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
