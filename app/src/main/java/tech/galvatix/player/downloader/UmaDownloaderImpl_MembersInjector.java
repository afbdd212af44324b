/*
 * Sets the four dependencies of an UmaDownloaderImpl through its setters: the download file path,
 * a ConnectManager, a VideoDownloadTracker and an OtherDownloadTracker. The constructor or create
 * stores one Provider per dependency, and injectMembers pulls a value from each and hands it to
 * the matching static inject method, in that fixed order. The static methods can also be called on
 * their own with ready values, so a component can set the same members without building this
 * injector.
 */
package tech.galvatix.player.downloader;

import dagger.MembersInjector;

import javax.inject.Provider;

import tech.galvatix.player.common.data.ConnectManager;
import tech.galvatix.player.downloader.other.OtherDownloadTracker;
import tech.galvatix.player.downloader.video.VideoDownloadTracker;

public final class UmaDownloaderImpl_MembersInjector implements
    MembersInjector<UmaDownloaderImpl> {
  private final Provider<String> downloadFilePathProvider;

  private final Provider<ConnectManager> connectManagerProvider;

  private final Provider<VideoDownloadTracker> videoDownloadTrackerProvider;

  private final Provider<OtherDownloadTracker> otherDownloadTrackerProvider;

  public UmaDownloaderImpl_MembersInjector(
      Provider<String> downloadFilePathProvider,
      Provider<ConnectManager> connectManagerProvider,
      Provider<VideoDownloadTracker> videoDownloadTrackerProvider,
      Provider<OtherDownloadTracker> otherDownloadTrackerProvider) {
    this.downloadFilePathProvider = downloadFilePathProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.videoDownloadTrackerProvider = videoDownloadTrackerProvider;
    this.otherDownloadTrackerProvider = otherDownloadTrackerProvider;
  }

  public static MembersInjector<UmaDownloaderImpl> create(
      Provider<String> downloadFilePathProvider,
      Provider<ConnectManager> connectManagerProvider,
      Provider<VideoDownloadTracker> videoDownloadTrackerProvider,
      Provider<OtherDownloadTracker> otherDownloadTrackerProvider) {
    return new UmaDownloaderImpl_MembersInjector(downloadFilePathProvider, connectManagerProvider, videoDownloadTrackerProvider, otherDownloadTrackerProvider);
  }

  /**
   * Each provider is asked once per call, so two injected instances share objects only if the
   * provider itself returns a cached value.
   */
  @Override
  public void injectMembers(UmaDownloaderImpl instance) {
    injectSetDownloadFilePath(instance, downloadFilePathProvider.get());
    injectSetConnectManager(instance, connectManagerProvider.get());
    injectSetVideoDownloadTracker(instance, videoDownloadTrackerProvider.get());
    injectSetOtherDownloadTracker(instance, otherDownloadTrackerProvider.get());
  }

  /**
   * The static helpers do no null checks; whatever value they receive, including null, goes
   * straight to the setter.
   */
  public static void injectSetDownloadFilePath(UmaDownloaderImpl instance, String downloadFilePath) {
    instance.setDownloadFilePath(downloadFilePath);
  }

  public static void injectSetConnectManager(UmaDownloaderImpl instance,
      ConnectManager connectManager) {
    instance.setConnectManager(connectManager);
  }

  public static void injectSetVideoDownloadTracker(UmaDownloaderImpl instance,
      VideoDownloadTracker videoDownloadTracker) {
    instance.setVideoDownloadTracker(videoDownloadTracker);
  }

  public static void injectSetOtherDownloadTracker(UmaDownloaderImpl instance,
      OtherDownloadTracker otherDownloadTracker) {
    instance.setOtherDownloadTracker(otherDownloadTracker);
  }
}
