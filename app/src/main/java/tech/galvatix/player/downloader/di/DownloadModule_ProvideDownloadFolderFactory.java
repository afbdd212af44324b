/*
 * Supplies the download folder File from DownloadModule.provideDownloadFolder, which takes no
 * inputs. get() and the static provideDownloadFolder share one path, which fails with a
 * NullPointerException if the module returns null.
 */
package tech.galvatix.player.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

public final class DownloadModule_ProvideDownloadFolderFactory implements Factory<File> {
  private final DownloadModule module;

  public DownloadModule_ProvideDownloadFolderFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    return provideDownloadFolder(module);
  }

  public static DownloadModule_ProvideDownloadFolderFactory create(DownloadModule module) {
    return new DownloadModule_ProvideDownloadFolderFactory(module);
  }

  public static File provideDownloadFolder(DownloadModule module) {
    // The module's File is returned as is; this class neither creates the folder nor checks it on
    // disk.
    return Preconditions.checkNotNull(module.provideDownloadFolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
