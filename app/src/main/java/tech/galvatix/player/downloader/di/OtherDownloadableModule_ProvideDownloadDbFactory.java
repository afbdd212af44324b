/*
 * Supplies the DownloadDbHelper from OtherDownloadableModule.provideDownloadDb, which takes no
 * inputs. In this package, the repository factory takes a provider of this type.
 */
package tech.galvatix.player.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tech.galvatix.player.downloader.other.data.DownloadDbHelper;

public final class OtherDownloadableModule_ProvideDownloadDbFactory implements Factory<DownloadDbHelper> {
  private final OtherDownloadableModule module;

  public OtherDownloadableModule_ProvideDownloadDbFactory(OtherDownloadableModule module) {
    this.module = module;
  }

  @Override
  public DownloadDbHelper get() {
    // No helper is kept here, so each get() runs the module method again.
    return provideDownloadDb(module);
  }

  public static OtherDownloadableModule_ProvideDownloadDbFactory create(
      OtherDownloadableModule module) {
    return new OtherDownloadableModule_ProvideDownloadDbFactory(module);
  }

  public static DownloadDbHelper provideDownloadDb(OtherDownloadableModule module) {
    // A null helper becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDownloadDb(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
