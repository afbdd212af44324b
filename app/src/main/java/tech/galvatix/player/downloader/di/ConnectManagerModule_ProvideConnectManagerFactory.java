/*
 * Builds the ConnectManager for Dagger by passing a VideoDownloadTracker, taken from the stored
 * provider, to ConnectManagerModule.provideConnectManager. get() resolves the tracker first, so a
 * failure while creating it surfaces before the module method runs, and the static helper turns a
 * null return into a NullPointerException with the shown message.
 */
package tech.galvatix.player.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.data.ConnectManager;
import tech.galvatix.player.downloader.video.VideoDownloadTracker;

public final class ConnectManagerModule_ProvideConnectManagerFactory implements Factory<ConnectManager> {
  private final ConnectManagerModule module;

  private final Provider<VideoDownloadTracker> videoDownloadTrackerProvider;

  public ConnectManagerModule_ProvideConnectManagerFactory(ConnectManagerModule module,
      Provider<VideoDownloadTracker> videoDownloadTrackerProvider) {
    this.module = module;
    this.videoDownloadTrackerProvider = videoDownloadTrackerProvider;
  }

  @Override
  public ConnectManager get() {
    // The tracker is looked up again on each get(), and this factory does not keep the
    // ConnectManager it returns; in DaggerDownloadComponent a DoubleCheck wrapper does that
    // caching.
    return provideConnectManager(module, videoDownloadTrackerProvider.get());
  }

  public static ConnectManagerModule_ProvideConnectManagerFactory create(
      ConnectManagerModule module,
      Provider<VideoDownloadTracker> videoDownloadTrackerProvider) {
    return new ConnectManagerModule_ProvideConnectManagerFactory(module, videoDownloadTrackerProvider);
  }

  public static ConnectManager provideConnectManager(ConnectManagerModule instance,
      VideoDownloadTracker videoDownloadTracker) {
    return Preconditions.checkNotNull(instance.provideConnectManager(videoDownloadTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
