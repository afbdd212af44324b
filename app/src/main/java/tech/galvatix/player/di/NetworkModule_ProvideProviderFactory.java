/*
 * Produces the UmaProvider by combining a UmaInteractorInput, a UmaPlayerVisitorInput and a Gson
 * through NetworkModule.provideProvider. The interactor input is the type that
 * NetworkModule_ProvideInteractorInputFactory builds from the repository, the DRM types and Gson,
 * so resolving one UmaProvider can pull in that whole chain. Each get call reads all three
 * providers and calls the module anew, with no caching in this class.
 */
package tech.galvatix.player.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.uma.UmaProvider;
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput;

public final class NetworkModule_ProvideProviderFactory implements Factory<UmaProvider> {
  private final NetworkModule module;

  private final Provider<UmaInteractorInput> interactorInputProvider;

  private final Provider<UmaPlayerVisitorInput> visitorInputProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideProviderFactory(NetworkModule module,
      Provider<UmaInteractorInput> interactorInputProvider,
      Provider<UmaPlayerVisitorInput> visitorInputProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.interactorInputProvider = interactorInputProvider;
    this.visitorInputProvider = visitorInputProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UmaProvider get() {
    // Java evaluates these arguments left to right, so the interactor input is resolved before the
    // visitor input and Gson.
    return provideProvider(module, interactorInputProvider.get(), visitorInputProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideProviderFactory create(NetworkModule module,
      Provider<UmaInteractorInput> interactorInputProvider,
      Provider<UmaPlayerVisitorInput> visitorInputProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideProviderFactory(module, interactorInputProvider, visitorInputProvider, gsonProvider);
  }

  public static UmaProvider provideProvider(NetworkModule instance,
      UmaInteractorInput interactorInput, UmaPlayerVisitorInput visitorInput, Gson gson) {
    return Preconditions.checkNotNull(instance.provideProvider(interactorInput, visitorInput, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
