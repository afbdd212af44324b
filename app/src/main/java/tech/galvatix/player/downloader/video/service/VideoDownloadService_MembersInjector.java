/*
 * Implements Dagger's MembersInjector for VideoDownloadService, filling its Gson, ExoPlayer
 * DownloadManager and VideoDownloadTracker through setters. The constructor and create only store
 * the providers, which are queried when injectMembers runs, one get per provider per call. The
 * static inject helpers each wrap one setter so a single dependency can be set on its own.
 */
package tech.galvatix.player.downloader.video.service;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import tech.galvatix.player.downloader.video.VideoDownloadTracker;

public final class VideoDownloadService_MembersInjector implements MembersInjector<VideoDownloadService> {

    private final Provider<Gson> gsonProvider;

    private final Provider<DownloadManager> downloadManagerProvider;

    private final Provider<VideoDownloadTracker> downloadTrackerProvider;

    public VideoDownloadService_MembersInjector(
            Provider<Gson> gsonProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<VideoDownloadTracker> downloadTrackerProvider) {
        this.gsonProvider = gsonProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.downloadTrackerProvider = downloadTrackerProvider;
    }

    public static MembersInjector<VideoDownloadService> create(
            Provider<Gson> gsonProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<VideoDownloadTracker> downloadTrackerProvider) {
        return new VideoDownloadService_MembersInjector(
                gsonProvider, downloadManagerProvider, downloadTrackerProvider);
    }

    @Override
    public void injectMembers(VideoDownloadService instance) {
        // Values are set in this order, Gson, download manager, tracker, and an exception from any
        // get leaves the later setters uncalled, so the service can end up partly injected.
        injectSetGson(instance, gsonProvider.get());
        injectSetSelfDownloadManager(instance, downloadManagerProvider.get());
        injectSetDownloadTracker(instance, downloadTrackerProvider.get());
    }

    public static void injectSetGson(VideoDownloadService instance, Gson instance1) {
        instance.setGson(instance1);
    }

    /**
     * The DownloadManager from downloadManagerProvider goes to the setter named
     * setSelfDownloadManager, passed on unchanged.
     */
    public static void injectSetSelfDownloadManager(
            VideoDownloadService instance, DownloadManager instance1) {
        instance.setSelfDownloadManager(instance1);
    }

    public static void injectSetDownloadTracker(
            VideoDownloadService instance, VideoDownloadTracker instance1) {
        instance.setDownloadTracker(instance1);
    }
}
