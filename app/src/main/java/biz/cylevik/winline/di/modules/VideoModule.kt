/*
 * Registers the video layer with Koin: one shared VideoDataSource built on a RestApi-created
 * VideoService, plus three use cases whose constructor argument is resolved through get().
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.VideoService
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.domain.video.VideoDataSource
import biz.cylevik.winline.domain.video.usecases.IsDirectUrlVideo
import biz.cylevik.winline.domain.video.usecases.LoadVideoSources
import biz.cylevik.winline.domain.video.usecases.LoadVideoUrl
import org.koin.dsl.module

val videoModule = module {

    // single keeps one repository instance for the whole container.
    single<VideoDataSource> {
        VideoRepository(RestApi.createService(VideoService::class.java))
    }

    // factory builds a new use case on every injection.
    factory {
        LoadVideoSources(get())
    }

    factory {
        LoadVideoUrl(get())
    }

    factory {
        IsDirectUrlVideo(get())
    }

}
