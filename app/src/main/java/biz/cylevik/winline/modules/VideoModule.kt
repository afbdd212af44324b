/*
 * Registers video dependencies with Koin: one shared VideoRepository built from the REST
 * VideoService and shared preferences, plus two use cases that read from it. Context,
 * AuthRepository, GetExtendedProfile and ProfileRepository must be defined in another loaded
 * module, or resolution fails.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.VideoService
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.video.IsDirectUrlVideo
import biz.cylevik.winline.data.video.LoadVideoPlayerOrError
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import org.koin.dsl.module

val videoModule = module {
    // single creates the repository lazily on first request, and every injection then reuses that
    // instance.
    single {
        VideoRepository(
            RestApi.createService(VideoService::class.java),
            SharedPreferencesManager.getPreferences(get<Context>())
        )
    }

    // factory builds a new instance on each get, so no two callers share one.
    factory {
        LoadVideoPlayerOrError(
            get<VideoRepository>(),
            get<AuthRepository>(),
            get<GetExtendedProfile>(),
            get<ProfileRepository>()
        )
    }

    factory {
        IsDirectUrlVideo(get<VideoRepository>())
    }
}
