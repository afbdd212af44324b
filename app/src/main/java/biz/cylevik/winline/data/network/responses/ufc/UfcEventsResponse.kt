/*
 * Event and fight ID pair, parcelable through Parcelize for Bundle passing.
 */
package biz.cylevik.winline.data.network.responses.ufc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UfcEventsResponse(
    val eventId: Long,
    val fightId: Long
) : Parcelable
