/*
 * Implements Dagger's MembersInjector for OtherDownloadService: it holds three providers and, on
 * each injectMembers call, pulls one value from each and hands it to the service through its
 * setters. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers runs, so the providers need not be ready when the injector is built. The static
 * inject methods let a caller set a single dependency without an injector instance.
 */
package tech.galvatix.player.downloader.other;

import androidx.core.app.NotificationCompat;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

import tech.galvatix.player.downloader.other.domain.OtherDownloadInteractor;

public final class OtherDownloadService_MembersInjector implements MembersInjector<OtherDownloadService> {

    private final Provider<File> downloadDirectoryProvider;

    private final Provider<OtherDownloadInteractor> interactorProvider;

    private final Provider<NotificationCompat.Builder> notificationBuilderProvider;

    public OtherDownloadService_MembersInjector(
            Provider<File> downloadDirectoryProvider,
            Provider<OtherDownloadInteractor> interactorProvider,
            Provider<NotificationCompat.Builder> notificationBuilderProvider) {
        this.downloadDirectoryProvider = downloadDirectoryProvider;
        this.interactorProvider = interactorProvider;
        this.notificationBuilderProvider = notificationBuilderProvider;
    }

    public static MembersInjector<OtherDownloadService> create(
            Provider<File> downloadDirectoryProvider,
            Provider<OtherDownloadInteractor> interactorProvider,
            Provider<NotificationCompat.Builder> notificationBuilderProvider) {
        return new OtherDownloadService_MembersInjector(
                downloadDirectoryProvider, interactorProvider, notificationBuilderProvider);
    }

    /**
     * Calls get once per provider on every call, in the order download directory, interactor,
     * notification builder, so a service injected twice receives whatever the providers return the
     * second time.
     */
    @Override
    public void injectMembers(OtherDownloadService instance) {
        injectSetDownloadDirectory(instance, downloadDirectoryProvider.get());
        injectSetInteractor(instance, interactorProvider.get());
        injectSetNotificationBuilder(instance, notificationBuilderProvider.get());
    }

    /**
     * Forwards straight to the service setter with instance1 as the value to set, and does no null
     * check of its own.
     */
    public static void injectSetDownloadDirectory(OtherDownloadService instance, File instance1) {
        instance.setDownloadDirectory(instance1);
    }

    public static void injectSetInteractor(
            OtherDownloadService instance, OtherDownloadInteractor instance1) {
        instance.setInteractor(instance1);
    }

    public static void injectSetNotificationBuilder(
            OtherDownloadService instance, NotificationCompat.Builder instance1) {
        instance.setNotificationBuilder(instance1);
    }
}
