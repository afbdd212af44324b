/*
 * Supplies the OtherDownloadInteractor by resolving a DownloadRepositoryDbImpl and passing it to
 * OtherDownloadableModule.provideOtherDownloadInteractor. The tracker receives a
 * CachedDownloadRepositoryDb, but the interactor takes the DownloadRepositoryDbImpl type directly.
 * Its dependency therefore does not pass through the cached repository factory.
 */
package tech.galvatix.player.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.downloader.other.data.DownloadRepositoryDbImpl;
import tech.galvatix.player.downloader.other.domain.OtherDownloadInteractor;

public final class OtherDownloadableModule_ProvideOtherDownloadInteractorFactory implements Factory<OtherDownloadInteractor> {
  private final OtherDownloadableModule module;

  private final Provider<DownloadRepositoryDbImpl> repositoryDbProvider;

  public OtherDownloadableModule_ProvideOtherDownloadInteractorFactory(
      OtherDownloadableModule module, Provider<DownloadRepositoryDbImpl> repositoryDbProvider) {
    this.module = module;
    this.repositoryDbProvider = repositoryDbProvider;
  }

  @Override
  public OtherDownloadInteractor get() {
    // Each get() resolves the repository and calls the module again; the factory holds no
    // interactor between calls.
    return provideOtherDownloadInteractor(module, repositoryDbProvider.get());
  }

  public static OtherDownloadableModule_ProvideOtherDownloadInteractorFactory create(
      OtherDownloadableModule module, Provider<DownloadRepositoryDbImpl> repositoryDbProvider) {
    return new OtherDownloadableModule_ProvideOtherDownloadInteractorFactory(module, repositoryDbProvider);
  }

  public static OtherDownloadInteractor provideOtherDownloadInteractor(
      OtherDownloadableModule module, DownloadRepositoryDbImpl repositoryDb) {
    // A null interactor from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideOtherDownloadInteractor(repositoryDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
