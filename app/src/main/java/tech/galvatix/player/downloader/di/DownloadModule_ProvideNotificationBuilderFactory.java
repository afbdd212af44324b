/*
 * Supplies a NotificationCompat.Builder from DownloadModule.provideNotificationBuilder, which
 * takes no inputs. get() delegates to the static provideNotificationBuilder, which rejects a null
 * builder.
 */
package tech.galvatix.player.downloader.di;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadModule_ProvideNotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
  private final DownloadModule module;

  public DownloadModule_ProvideNotificationBuilderFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public NotificationCompat.Builder get() {
    // Each call reaches the module again, so whether callers share one builder depends on what the
    // module returns, not on this class.
    return provideNotificationBuilder(module);
  }

  public static DownloadModule_ProvideNotificationBuilderFactory create(DownloadModule module) {
    return new DownloadModule_ProvideNotificationBuilderFactory(module);
  }

  public static NotificationCompat.Builder provideNotificationBuilder(DownloadModule module) {
    return Preconditions.checkNotNull(module.provideNotificationBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
