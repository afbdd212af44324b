/*
 * Implemented by a history tab to accept a list state to restore, which may be null.
 */
package biz.cylevik.winline.presentation.x5.history

import android.os.Parcelable

interface X5HistoryTab {

    fun updateRvPosition(rvState: Parcelable?)

}
