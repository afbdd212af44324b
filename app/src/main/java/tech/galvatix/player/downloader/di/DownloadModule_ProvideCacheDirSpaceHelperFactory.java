/*
 * Hands Dagger the CacheDirSpaceHelper made by DownloadModule.provideCacheDirSpaceHelper, which
 * takes no dependencies, so the factory holds only the module. Each get() calls the module again,
 * and a null result throws a NullPointerException instead of reaching the download tracker that
 * consumes it.
 */
package tech.galvatix.player.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tech.galvatix.player.downloader.domain.CacheDirSpaceHelper;

public final class DownloadModule_ProvideCacheDirSpaceHelperFactory implements Factory<CacheDirSpaceHelper> {
  private final DownloadModule module;

  public DownloadModule_ProvideCacheDirSpaceHelperFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public CacheDirSpaceHelper get() {
    return provideCacheDirSpaceHelper(module);
  }

  public static DownloadModule_ProvideCacheDirSpaceHelperFactory create(DownloadModule module) {
    return new DownloadModule_ProvideCacheDirSpaceHelperFactory(module);
  }

  public static CacheDirSpaceHelper provideCacheDirSpaceHelper(DownloadModule instance) {
    return Preconditions.checkNotNull(instance.provideCacheDirSpaceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
