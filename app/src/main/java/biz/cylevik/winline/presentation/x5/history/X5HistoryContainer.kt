/*
 * Callback that switches the history pager to one tab, handing it a saved list state.
 */
package biz.cylevik.winline.presentation.x5.history

import android.os.Parcelable

interface X5HistoryContainer {

    fun switchToMyTours(rvState: Parcelable)
    fun switchToAllTours(rvState: Parcelable)

}
