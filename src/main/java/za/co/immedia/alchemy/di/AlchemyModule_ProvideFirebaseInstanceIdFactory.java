/*
 * Supplies a FirebaseInstanceId from the module's provideFirebaseInstanceId, with no inputs and a
 * null check in the static helper. The Firebase network manager factory in this package takes a
 * Provider of this same type.
 */
package za.co.immedia.alchemy.di;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for {@link AlchemyModule#provideFirebaseInstanceId}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideFirebaseInstanceIdFactory implements Factory<FirebaseInstanceId> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideFirebaseInstanceIdFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public FirebaseInstanceId get() {
    return provideFirebaseInstanceId(module);
  }

  public static AlchemyModule_ProvideFirebaseInstanceIdFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideFirebaseInstanceIdFactory(module);
  }

  public static FirebaseInstanceId provideFirebaseInstanceId(AlchemyModule instance) {
    // A null instance stops injection here with a NullPointerException rather than failing at
    // first use.
    return Preconditions.checkNotNull(instance.provideFirebaseInstanceId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
