/*
 * Supplies the download SimpleCache by calling DownloadModule.provideDownloadCache, which takes no
 * inputs. get() forwards to the static provideDownloadCache, which turns a null result into a
 * NullPointerException.
 */
package tech.galvatix.player.downloader.di;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadModule_ProvideDownloadCacheFactory implements Factory<SimpleCache> {
  private final DownloadModule module;

  public DownloadModule_ProvideDownloadCacheFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public SimpleCache get() {
    // Nothing is kept between calls, so every get() runs the module method again.
    return provideDownloadCache(module);
  }

  public static DownloadModule_ProvideDownloadCacheFactory create(DownloadModule module) {
    return new DownloadModule_ProvideDownloadCacheFactory(module);
  }

  public static SimpleCache provideDownloadCache(DownloadModule module) {
    return Preconditions.checkNotNull(module.provideDownloadCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
