/*
 * Supplies the OtherDownloadTracker by resolving a CachedDownloadRepositoryDb and passing it to
 * OtherDownloadableModule.provideOtherDownlloadTracker. Suppose its provider is the cached
 * repository factory in this package, and that factory is in turn fed by the repository and helper
 * factories. Then one call to get() walks the whole chain in order: helper, repository, cached
 * repository, then tracker.
 */
package tech.galvatix.player.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.downloader.other.OtherDownloadTracker;
import tech.galvatix.player.downloader.other.data.CachedDownloadRepositoryDb;

public final class OtherDownloadableModule_ProvideOtherDownlloadTrackerFactory implements Factory<OtherDownloadTracker> {
  private final OtherDownloadableModule module;

  private final Provider<CachedDownloadRepositoryDb> cachedRepositoryDbProvider;

  public OtherDownloadableModule_ProvideOtherDownlloadTrackerFactory(OtherDownloadableModule module,
      Provider<CachedDownloadRepositoryDb> cachedRepositoryDbProvider) {
    this.module = module;
    this.cachedRepositoryDbProvider = cachedRepositoryDbProvider;
  }

  @Override
  public OtherDownloadTracker get() {
    // The cached repository is resolved on each call and handed to the module directly; no tracker
    // is kept here.
    return provideOtherDownlloadTracker(module, cachedRepositoryDbProvider.get());
  }

  public static OtherDownloadableModule_ProvideOtherDownlloadTrackerFactory create(
      OtherDownloadableModule module, Provider<CachedDownloadRepositoryDb> cachedRepositoryDbProvider) {
    return new OtherDownloadableModule_ProvideOtherDownlloadTrackerFactory(module, cachedRepositoryDbProvider);
  }

  public static OtherDownloadTracker provideOtherDownlloadTracker(OtherDownloadableModule module,
      CachedDownloadRepositoryDb cachedRepositoryDb) {
    // A null tracker from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideOtherDownlloadTracker(cachedRepositoryDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
