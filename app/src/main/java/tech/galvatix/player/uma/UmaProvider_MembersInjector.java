/*
 * Implements Dagger's MembersInjector for UmaProvider, whose only injected dependency is a
 * VideoDownloadTracker, the same type given to VideoDownloadService. injectMembers fetches one
 * tracker per call and passes it to setDownloadTracker.
 */
package tech.galvatix.player.uma;

import dagger.MembersInjector;

import javax.inject.Provider;

import tech.galvatix.player.downloader.video.VideoDownloadTracker;

public final class UmaProvider_MembersInjector implements MembersInjector<UmaProvider> {
    private final Provider<VideoDownloadTracker> downloadTrackerProvider;

    public UmaProvider_MembersInjector(Provider<VideoDownloadTracker> downloadTrackerProvider) {
        this.downloadTrackerProvider = downloadTrackerProvider;
    }

    public static MembersInjector<UmaProvider> create(
            Provider<VideoDownloadTracker> downloadTrackerProvider) {
        return new UmaProvider_MembersInjector(downloadTrackerProvider);
    }

    @Override
    public void injectMembers(UmaProvider instance) {
        // The provider is read here, not in the constructor, so each injection gets whatever the
        // provider supplies at that moment.
        injectSetDownloadTracker(instance, downloadTrackerProvider.get());
    }

    /**
     * Injection of the download tracker to UmaProvider.
     *
     * @param instance instance of the UmaProvider class
     * @param instance1 instance of the download tracker
     */
    public static void injectSetDownloadTracker(
            UmaProvider instance, VideoDownloadTracker instance1) {
        instance.setDownloadTracker(instance1);
    }
}
