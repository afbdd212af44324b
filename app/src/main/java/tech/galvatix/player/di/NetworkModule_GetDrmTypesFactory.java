/*
 * Exposes the NetworkModule's DRM type names as an injectable String array: get() asks the module
 * on every call and passes the result through a null check.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GetDrmTypesFactory implements Factory<String[]> {
  private final NetworkModule module;

  public NetworkModule_GetDrmTypesFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String[] get() {
    return getDrmTypes(module);
  }

  public static NetworkModule_GetDrmTypesFactory create(NetworkModule module) {
    return new NetworkModule_GetDrmTypesFactory(module);
  }

  public static String[] getDrmTypes(NetworkModule instance) {
    // An empty array passes; only null is refused, with a NullPointerException.
    return Preconditions.checkNotNull(instance.getDrmTypes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
