/*
 * Holds sendAction and sends the OnClickRetry action through it on each call.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

internal class ClubsFragmentClubsScreenClosure3x1x1x1(
    private val sendAction: (ClubsContract.UiAction) -> Unit
): () -> Unit {
    override fun invoke() {
        sendAction(ClubsContract.UiAction.OnClickRetry)
    }
}
