/*
 * Lets MediaSourceHelperImpl receive its CacheMediaSourceFetcher after construction: injectMembers
 * takes one fetcher from the stored provider and passes it to the instance's setter through a
 * static helper that can also be called directly.
 */
package tech.galvatix.player.common.domain.content;

import dagger.MembersInjector;

import javax.inject.Provider;

import tech.galvatix.player.downloader.video.CacheMediaSourceFetcher;

public final class MediaSourceHelperImpl_MembersInjector implements MembersInjector<MediaSourceHelperImpl> {
  private final Provider<CacheMediaSourceFetcher> cacheMediaSourceFetcherProvider;

  public MediaSourceHelperImpl_MembersInjector(
      Provider<CacheMediaSourceFetcher> cacheMediaSourceFetcherProvider) {
    this.cacheMediaSourceFetcherProvider = cacheMediaSourceFetcherProvider;
  }

  public static MembersInjector<MediaSourceHelperImpl> create(
      Provider<CacheMediaSourceFetcher> cacheMediaSourceFetcherProvider) {
    return new MediaSourceHelperImpl_MembersInjector(cacheMediaSourceFetcherProvider);
  }

  @Override
  public void injectMembers(MediaSourceHelperImpl instance) {
    // The provider is asked on every call, so whether instances share a fetcher depends on how
    // that provider scopes its result.
    injectSetCacheMediaSourceFetcher(instance, cacheMediaSourceFetcherProvider.get());
  }

  public static void injectSetCacheMediaSourceFetcher(MediaSourceHelperImpl instance,
      CacheMediaSourceFetcher cacheMediaSourceFetcher) {
    instance.setCacheMediaSourceFetcher(cacheMediaSourceFetcher);
  }
}
