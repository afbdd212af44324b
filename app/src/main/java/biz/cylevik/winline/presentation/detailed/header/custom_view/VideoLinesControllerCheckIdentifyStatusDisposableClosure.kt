/*
 * Shows an error on the controller for a stored server error code, using the loaded extended
 * profile to choose between dialogs. The branches are checked in order, so a code in NEED_IDENTIFY
 * takes precedence over code 52 and over the account check.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetValidator
import biz.cylevik.winline.presentation.utils.Consts
import io.reactivex.rxjava3.functions.Consumer

internal class VideoLinesControllerCheckIdentifyStatusDisposableClosure(
    private val errorCode: Int,
    private val controller: VideoLinesController
) : Consumer<ExtendedProfile> {
    override fun accept(extendedProfile: ExtendedProfile) {
        if (errorCode in Consts.ServerErrors.NEED_IDENTIFY) {
            // The NotIdentified error carries the profile's state and its needRequestFio flag, so
            // the dialog reflects the current profile and not the one at request time.
            val error =
                MakeOrdinarBetValidator.Error.NotIdentified(extendedProfile.state, extendedProfile.needRequestFio)
            controller.showNotIdentifyError(error)
        } else if (errorCode == 52) {
            controller.showCupisError()
        } else if (extendedProfile.isAccountExist()) {
            controller.errorDialogsHelper.showDefaultError()
        } else {
            controller.showDefaultError(errorCode)
        }
    }
}
