/*
 * Holds the toolbar's display settings as Compose snapshot state, so a composable that reads a
 * field's value is recomposed when that value is written. Each field is its own MutableState or
 * SnapshotStateList, so callers update single parts in place rather than copying the whole object.
 * A null resource or value means nothing has been set. Two free-bet lists sit side by side with a
 * counter and a MainToolbarType value.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import biz.cylevik.base.compose.general_view.extention.rememberState
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet

/**
 * The defaults give a back arrow on the left and an add button on the right, with the right icon
 * and free bets visible but the balance hidden.
 */
data class MainToolbarState(
    val contentColorRes: MutableState<Int?> = mutableStateOf(null),
    val titleRes: MutableState<Int?> = mutableStateOf(null),
    val titleColorRes: MutableState<Int?> = mutableStateOf(null),
    val leftIconRes: MutableState<Int?> = mutableIntStateOf(R.drawable.ic_arrow_back_white_new) as MutableState<Int?>,
    val leftIconTintRes: MutableState<Int?> = mutableStateOf(null),
    val rightIconRes: MutableState<Int?> = mutableIntStateOf(R.drawable.btn_add) as MutableState<Int?>,
    val rightIconTintRes: MutableState<Int?> = mutableStateOf(null),
    val freeBetsTintRes: MutableState<Int?> = mutableStateOf(null),
    val balance: MutableState<Double?> = mutableStateOf(null),
    val balanceColorRes: MutableState<Int?> = mutableStateOf(null),
    val isVisibleBalance: MutableState<Boolean> = mutableStateOf(false),
    val isVisibleRightIcon: MutableState<Boolean> = mutableStateOf(true),
    val isVisibleFreeBet: MutableState<Boolean> = mutableStateOf(true),
    val isNeedShowFreeBet: MutableState<Boolean> = mutableStateOf(false),
    val isCyberStyleFreeBet: MutableState<Boolean> = mutableStateOf(false),
    val freeBetsCounter: MutableState<Int?> = mutableIntStateOf(0) as MutableState<Int?>,
    val nardBallFreeBets: SnapshotStateList<FreeBet> = mutableStateListOf(),
    val defaultFreeBets: SnapshotStateList<FreeBet> = mutableStateListOf(),
    val type: MutableState<MainToolbarType> = mutableStateOf(MainToolbarType.DEFAULT)
) {
    companion object {
        /**
         * Builds sample state for previews. Only the content colour, title, balance and balance
         * visibility are overridden, and every other field keeps its constructor default.
         */
        @Composable
        fun previewState(): MutableState<MainToolbarState> {
            val balance = rememberState<Double?>(613000.0)
            val contentColorRes = rememberState<Int?>(R.color.black)
            val titleRes = rememberState<Int?>(R.string.pin_code_security_back)
            val isVisibleBalance = rememberState(true)
            // The whole state object is passed through rememberState as well, so previews receive
            // a MutableState holding it rather than the bare object.
            return rememberState(
                MainToolbarState(
                    contentColorRes = contentColorRes,
                    titleRes = titleRes,
                    balance = balance,
                    isVisibleBalance = isVisibleBalance
                )
            )
        }
    }
}
