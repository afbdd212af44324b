/*
 * Creates the RepositoryNetwork from a NetworkClient and a Gson via
 * NetworkModule.provideRepository. It takes the type NetworkModule_ProvideNetworkClientFactory
 * produces, and NetworkModule_ProvideInteractorInputFactory takes the type it produces. Each get
 * call fetches both dependencies again and calls the module, so whether one repository is shared
 * depends on how the providers passed to create are scoped.
 */
package tech.galvatix.player.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.uma.data.repository.NetworkClient;
import tech.galvatix.player.uma.data.repository.RepositoryNetwork;

public final class NetworkModule_ProvideRepositoryFactory implements Factory<RepositoryNetwork> {
  private final NetworkModule module;

  private final Provider<NetworkClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRepositoryFactory(NetworkModule module,
      Provider<NetworkClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RepositoryNetwork get() {
    return provideRepository(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRepositoryFactory create(NetworkModule module,
      Provider<NetworkClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRepositoryFactory(module, clientProvider, gsonProvider);
  }

  public static RepositoryNetwork provideRepository(NetworkModule instance, NetworkClient client,
      Gson gson) {
    // A null from the module becomes a NullPointerException here instead of a null repository.
    return Preconditions.checkNotNull(instance.provideRepository(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
