/*
 * Supplies a DownloadRepositoryDbImpl by resolving a DownloadDbHelper and passing it to
 * OtherDownloadableModule.provideDownloadRepositoryDb. In this package, both the cached repository
 * factory and the interactor factory take providers of this DownloadRepositoryDbImpl type.
 */
package tech.galvatix.player.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.downloader.other.data.DownloadDbHelper;
import tech.galvatix.player.downloader.other.data.DownloadRepositoryDbImpl;

public final class OtherDownloadableModule_ProvideDownloadRepositoryDbFactory implements Factory<DownloadRepositoryDbImpl> {
  private final OtherDownloadableModule module;

  private final Provider<DownloadDbHelper> dbProvider;

  public OtherDownloadableModule_ProvideDownloadRepositoryDbFactory(OtherDownloadableModule module,
      Provider<DownloadDbHelper> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DownloadRepositoryDbImpl get() {
    // The database helper is resolved on every call before the module method runs, since nothing
    // is cached in this class.
    return provideDownloadRepositoryDb(module, dbProvider.get());
  }

  public static OtherDownloadableModule_ProvideDownloadRepositoryDbFactory create(
      OtherDownloadableModule module, Provider<DownloadDbHelper> dbProvider) {
    return new OtherDownloadableModule_ProvideDownloadRepositoryDbFactory(module, dbProvider);
  }

  public static DownloadRepositoryDbImpl provideDownloadRepositoryDb(
      OtherDownloadableModule module, DownloadDbHelper db) {
    // A null repository raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDownloadRepositoryDb(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
