/*
 * Provides a VideoDataSource by calling the argument-free VideoModule.provideVideoDataSource on
 * each get(), so the factory needs no Provider fields. A null result throws a
 * NullPointerException. create() wraps the constructor, and the static proxy calls the module on a
 * given instance with the same check.
 */
package biz.cylevik.winline.di.video;

import biz.cylevik.winline.domain.video.VideoDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideVideoDataSourceFactory implements Factory<VideoDataSource> {
  private final VideoModule module;

  public VideoModule_ProvideVideoDataSourceFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public VideoDataSource get() {
    return Preconditions.checkNotNull(
        module.provideVideoDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoModule_ProvideVideoDataSourceFactory create(VideoModule module) {
    return new VideoModule_ProvideVideoDataSourceFactory(module);
  }

  public static VideoDataSource proxyProvideVideoDataSource(VideoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideVideoDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
