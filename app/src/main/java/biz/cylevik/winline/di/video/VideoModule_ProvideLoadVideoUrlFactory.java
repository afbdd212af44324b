/*
 * Supplies LoadVideoUrl by passing a VideoDataSource, drawn from a Provider at call time, to
 * VideoModule.provideLoadVideoUrl. Each get() repeats the provider lookup and the module call.
 * Whether callers share one LoadVideoUrl therefore depends on the module and on how this factory
 * is scoped, not on this class.
 */
package biz.cylevik.winline.di.video;

import biz.cylevik.winline.domain.video.VideoDataSource;
import biz.cylevik.winline.domain.video.usecases.LoadVideoUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoModule_ProvideLoadVideoUrlFactory implements Factory<LoadVideoUrl> {
  private final VideoModule module;

  private final Provider<VideoDataSource> videoDataSourceProvider;

  public VideoModule_ProvideLoadVideoUrlFactory(VideoModule module,
      Provider<VideoDataSource> videoDataSourceProvider) {
    this.module = module;
    this.videoDataSourceProvider = videoDataSourceProvider;
  }

  @Override
  public LoadVideoUrl get() {
    // A null LoadVideoUrl causes a NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideLoadVideoUrl(videoDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoModule_ProvideLoadVideoUrlFactory create(VideoModule module,
      Provider<VideoDataSource> videoDataSourceProvider) {
    return new VideoModule_ProvideLoadVideoUrlFactory(module, videoDataSourceProvider);
  }

  public static LoadVideoUrl proxyProvideLoadVideoUrl(VideoModule instance,
      VideoDataSource videoDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadVideoUrl(videoDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
