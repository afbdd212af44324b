/*
 * Extracts the story onboarding block from app settings and wraps it in Optional, so a missing
 * general, settings or storyOnboarding value becomes an empty Optional rather than a null that an
 * RxJava map may not emit.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.StoryOnboarding
import io.reactivex.rxjava3.functions.Function

internal object AppRepositoryGetStoryOnboardingClosure : Function<AppSettingsResponse, Optional<StoryOnboarding>> {
    override fun apply(settings: AppSettingsResponse): Optional<StoryOnboarding> {
        return Optional(settings.general?.settings?.storyOnboarding)
    }
}
