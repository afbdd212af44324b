/*
 * Builds a UmaInteractorInput by handing a Gson, an array of DRM type strings and a
 * RepositoryNetwork to NetworkModule.provideInteractorInput. Construction only stores the module
 * and the three providers. Each get call then asks every provider for a value, in argument order,
 * and calls the module again, so nothing is cached in this class.
 */
package tech.galvatix.player.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.uma.data.repository.RepositoryNetwork;
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput;

public final class NetworkModule_ProvideInteractorInputFactory implements Factory<UmaInteractorInput> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Read anew on each get, and the array goes to the module exactly as the provider returns it.
   */
  private final Provider<String[]> drmTypesProvider;

  private final Provider<RepositoryNetwork> repositoryProvider;

  public NetworkModule_ProvideInteractorInputFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<String[]> drmTypesProvider,
      Provider<RepositoryNetwork> repositoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.drmTypesProvider = drmTypesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UmaInteractorInput get() {
    return provideInteractorInput(module, gsonProvider.get(), drmTypesProvider.get(), repositoryProvider.get());
  }

  public static NetworkModule_ProvideInteractorInputFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<String[]> drmTypesProvider,
      Provider<RepositoryNetwork> repositoryProvider) {
    return new NetworkModule_ProvideInteractorInputFactory(module, gsonProvider, drmTypesProvider, repositoryProvider);
  }

  public static UmaInteractorInput provideInteractorInput(NetworkModule instance, Gson gson,
      String[] drmTypes, RepositoryNetwork repository) {
    // A null from the module throws a NullPointerException carrying this message, so callers of
    // get never receive null.
    return Preconditions.checkNotNull(instance.provideInteractorInput(gson, drmTypes, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
