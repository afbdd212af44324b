/*
 * Supplies a String path from DownloadModule.provideDownloadsPath, which takes no inputs; get()
 * forwards to the static provideDownloadsPath.
 */
package tech.galvatix.player.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadModule_ProvideDownloadsPathFactory implements Factory<String> {
  private final DownloadModule module;

  public DownloadModule_ProvideDownloadsPathFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDownloadsPath(module);
  }

  public static DownloadModule_ProvideDownloadsPathFactory create(DownloadModule module) {
    return new DownloadModule_ProvideDownloadsPathFactory(module);
  }

  public static String provideDownloadsPath(DownloadModule module) {
    // A null path fails here with a NullPointerException rather than reaching code that uses it;
    // otherwise the string is passed through unchanged.
    return Preconditions.checkNotNull(module.provideDownloadsPath(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
