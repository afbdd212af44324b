/*
 * Supplies the CachedDownloadRepositoryDb by resolving a DownloadRepositoryDbImpl and passing it
 * to OtherDownloadableModule.provideCachedRepositoryDb. Its input is the type that the repository
 * factory in this package produces. Its output is the type that the tracker factory consumes.
 */
package tech.galvatix.player.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.downloader.other.data.CachedDownloadRepositoryDb;
import tech.galvatix.player.downloader.other.data.DownloadRepositoryDbImpl;

public final class OtherDownloadableModule_ProvideCachedRepositoryDbFactory implements Factory<CachedDownloadRepositoryDb> {
  private final OtherDownloadableModule module;

  private final Provider<DownloadRepositoryDbImpl> repositoryDbProvider;

  public OtherDownloadableModule_ProvideCachedRepositoryDbFactory(OtherDownloadableModule module,
      Provider<DownloadRepositoryDbImpl> repositoryDbProvider) {
    this.module = module;
    this.repositoryDbProvider = repositoryDbProvider;
  }

  @Override
  public CachedDownloadRepositoryDb get() {
    // The repository provider is resolved first, so a failure in building the
    // DownloadRepositoryDbImpl surfaces here before the module method runs.
    return provideCachedRepositoryDb(module, repositoryDbProvider.get());
  }

  public static OtherDownloadableModule_ProvideCachedRepositoryDbFactory create(
      OtherDownloadableModule module, Provider<DownloadRepositoryDbImpl> repositoryDbProvider) {
    return new OtherDownloadableModule_ProvideCachedRepositoryDbFactory(module, repositoryDbProvider);
  }

  public static CachedDownloadRepositoryDb provideCachedRepositoryDb(OtherDownloadableModule module,
      DownloadRepositoryDbImpl repositoryDb) {
    // The returned CachedDownloadRepositoryDb must not be null, or a NullPointerException is
    // thrown.
    return Preconditions.checkNotNull(module.provideCachedRepositoryDb(repositoryDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
