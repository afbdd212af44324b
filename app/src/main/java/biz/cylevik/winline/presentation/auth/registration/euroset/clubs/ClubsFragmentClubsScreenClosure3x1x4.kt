/*
 * Fills a lazy list with an 8 dp spacer, then one ClubsList row per city in state.clubsCities. An
 * empty list leaves only the spacer.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import biz.cylevik.base.compose.general_view.extention.spacerItem

internal class ClubsFragmentClubsScreenClosure3x1x4(
    private val state: ClubsContract.UiState,
    private val fragment: ClubsFragment,
    private val sendAction: (ClubsContract.UiAction) -> Unit,
    private val dirty: Int
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.spacerItem(8.dp)

        val clubsCities = state.clubsCities
        // Inside each item, remember keyed on sendAction keeps one phone callback across
        // recompositions and rebuilds it only when sendAction changes.
        scope.items(clubsCities) { city ->
            fragment.ClubsList(
                city,
                remember(sendAction) {
                    { phone: String -> sendAction(ClubsContract.UiAction.OnClickPhone(phone)) }
                }
            )
        }
    }
}
