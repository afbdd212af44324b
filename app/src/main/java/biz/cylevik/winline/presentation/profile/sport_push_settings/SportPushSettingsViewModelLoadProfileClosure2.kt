/*
 * Error handler with the shape of a Flow catch action for Profile: it logs the throwable and emits
 * nothing, leaving collector unused.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import biz.cylevik.base.Timber
import biz.cylevik.winline.domain.profile.Profile
import kotlinx.coroutines.flow.FlowCollector

class SportPushSettingsViewModelLoadProfileClosure2 : suspend (FlowCollector<Profile>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Profile>, e: Throwable) {
        Timber.e(e)
    }
}
