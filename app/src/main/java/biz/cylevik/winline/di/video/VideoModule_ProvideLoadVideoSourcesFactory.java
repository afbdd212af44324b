/*
 * Provides LoadVideoSources from VideoModule, which needs both a Context and a VideoDataSource.
 * Both arrive as Providers held in fields and are resolved only when get() runs. Java evaluates
 * the arguments left to right, so the Context is obtained before the data source. The module's
 * result must be non-null, or checkNotNull throws a NullPointerException with the fixed message.
 */
package biz.cylevik.winline.di.video;

import android.content.Context;

import biz.cylevik.winline.domain.video.VideoDataSource;
import biz.cylevik.winline.domain.video.usecases.LoadVideoSources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoModule_ProvideLoadVideoSourcesFactory implements Factory<LoadVideoSources> {
  private final VideoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<VideoDataSource> videoDataSourceProvider;

  public VideoModule_ProvideLoadVideoSourcesFactory(VideoModule module,
      Provider<Context> contextProvider, Provider<VideoDataSource> videoDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.videoDataSourceProvider = videoDataSourceProvider;
  }

  @Override
  public LoadVideoSources get() {
    return Preconditions.checkNotNull(
        module.provideLoadVideoSources(contextProvider.get(), videoDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoModule_ProvideLoadVideoSourcesFactory create(VideoModule module,
      Provider<Context> contextProvider, Provider<VideoDataSource> videoDataSourceProvider) {
    return new VideoModule_ProvideLoadVideoSourcesFactory(module, contextProvider, videoDataSourceProvider);
  }

  /**
   * For callers that already have both dependencies; no provider is read, and the null check
   * matches get().
   */
  public static LoadVideoSources proxyProvideLoadVideoSources(VideoModule instance, Context context,
      VideoDataSource videoDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadVideoSources(context, videoDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
