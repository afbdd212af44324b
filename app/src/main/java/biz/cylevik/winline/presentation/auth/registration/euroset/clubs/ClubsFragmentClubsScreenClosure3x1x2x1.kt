/*
 * On each call, wraps the given phone string in OnClickPhone and sends it through sendAction.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

internal class ClubsFragmentClubsScreenClosure3x1x2x1(
    private val sendAction: (ClubsContract.UiAction) -> Unit
): (String) -> Unit {
    override fun invoke(it: String) {
        sendAction(ClubsContract.UiAction.OnClickPhone(it))
    }
}
