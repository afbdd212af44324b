/*
 * Fills a lazy list with one profile row per entry in the UI state's items, in list order. Each
 * row is drawn by the fragment's ProfileItem and receives sendAction, so a click in any row
 * reaches the same action handler.
 */
package biz.cylevik.winline.presentation.profile.info

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier

import biz.cylevik.winline.presentation.profile.info.ProfileInfoContract.UiAction
import biz.cylevik.winline.presentation.profile.info.ProfileInfoContract.UiState

internal class ProfileInfoFragmentProfileInfoScreenClosure3x1x2(
    private val state: UiState,
    private val fragment: ProfileInfoFragment,
    private val sendAction: (UiAction) -> Unit
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // Items come from the state captured at construction, so a new state needs a new instance.
        lazyColumn.items(state.items) { item ->
            fragment.apply {
                // apply brings the fragment into scope so its ProfileItem member can be called.
                // animateItemPlacement animates rows as they move, which is why the experimental
                // opt-in is needed.
                ProfileItem(Modifier.animateItemPlacement(), item, sendAction)
            }
        }
    }
}
