/*
 * A suspending side-effect collector callback that returns at once, collecting and emitting
 * nothing.
 */
package biz.cylevik.winline.presentation.profile.info

import biz.cylevik.winline.presentation.profile.info.ProfileInfoContract.SideEffect
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileInfoFragmentPreviewClosure2 : suspend (FlowCollector<SideEffect>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SideEffect>) {
    }
}
