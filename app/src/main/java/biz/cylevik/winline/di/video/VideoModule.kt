/*
 * Wires the video feature for Dagger: one VideoDataSource, backed by VideoRepository, is shared
 * through the singleton scope, and both video use cases receive that same instance.
 */
package biz.cylevik.winline.di.video

import android.content.Context

import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.domain.video.VideoDataSource
import biz.cylevik.winline.domain.video.usecases.LoadVideoSources
import biz.cylevik.winline.domain.video.usecases.LoadVideoUrl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class VideoModule {

    @Provides
    @Singleton
    fun provideVideoDataSource(): VideoDataSource {
        return VideoRepository()
    }

    /**
     * Unscoped, so each injection builds a new LoadVideoSources around the shared data source.
     */
    @Provides
    fun provideLoadVideoSources(
            context: Context,
            videoDataSource: VideoDataSource
    ): LoadVideoSources {
        return LoadVideoSources(videoDataSource)
    }

    @Provides
    fun provideLoadVideoUrl(
            videoDataSource: VideoDataSource
    ): LoadVideoUrl {
        return LoadVideoUrl(videoDataSource)
    }
}
