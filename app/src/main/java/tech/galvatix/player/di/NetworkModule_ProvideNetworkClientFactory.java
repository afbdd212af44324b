/*
 * Wraps the OkHttpClient from its provider into the NetworkClient that
 * NetworkModule.provideNetworkClient returns. Every get call fetches the client again and calls
 * the module once more, so any caching lies with the providers and the component, not here.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tech.galvatix.player.uma.data.repository.NetworkClient;

public final class NetworkModule_ProvideNetworkClientFactory implements Factory<NetworkClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideNetworkClientFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NetworkClient get() {
    return provideNetworkClient(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideNetworkClientFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideNetworkClientFactory(module, okHttpClientProvider);
  }

  public static NetworkClient provideNetworkClient(NetworkModule instance, OkHttpClient okHttpClient) {
    // A null from the module ends in a NullPointerException with this message rather than a null
    // NetworkClient.
    return Preconditions.checkNotNull(instance.provideNetworkClient(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
