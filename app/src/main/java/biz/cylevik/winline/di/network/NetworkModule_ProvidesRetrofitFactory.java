/*
 * Supplies Retrofit to a Dagger graph by calling NetworkModule.providesRetrofit and throwing a
 * NullPointerException with a fixed message if that returns null.
 */
package biz.cylevik.winline.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // No result is cached here, so each get calls the module again; sharing one Retrofit depends
    // on the module or on a provider wrapping this factory.
    return Preconditions.checkNotNull(
        module.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesRetrofitFactory(module);
  }

  public static Retrofit proxyProvidesRetrofit(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
