/*
 * Holds the data behind one tournament popup, decides whether it may appear, and packs it into a
 * Parcel. isAvailableToShowPopup checks the PopupAdditionalData switch that matches the popup
 * type. The parcel constructor reads fields in the order writeToParcel writes them, and it ends by
 * letting PopupAdditionalData read the rest of the same parcel.
 */
package biz.cylevik.winline.presentation.tournaments.popup

import android.os.Parcel
import android.os.Parcelable
import biz.cylevik.winline.data.custom_tournaments.PrizeType
import java.time.LocalDateTime

class TournamentPopupData(
    val idTournament: Int?,
    var nameTournament: String?,
    val tournamentTransitionToTheGameDate: LocalDateTime?,
    var endOfTournamentDate: LocalDateTime?,
    var prizeFund: Int?,
    var prizes: Int?,
    var isShown: Boolean,
    var tournamentPopupType: TournamentPopupType,
    val prizeType: PrizeType,
    val popupAdditionalData: PopupAdditionalData
) : Parcelable {

    /**
     * A missing switch counts as allowed. With type COMPLETED and isPopupFinish null the result is
     * true, and only an explicit false blocks the popup.
     */
    fun isAvailableToShowPopup(): Boolean {
        return when(tournamentPopupType){
            TournamentPopupType.IN_GAME -> popupAdditionalData.isPopupStart ?: true
            TournamentPopupType.COMPLETED -> popupAdditionalData.isPopupFinish ?: true
            TournamentPopupType.ANNOUNCEMENT -> popupAdditionalData.isPopupAnnounced ?: true
        }
    }

    /**
     * Returns the moment two hours before now, without reading endOfTournamentDate.
     */
    fun testEndOfTournamentDate(): LocalDateTime {
        return LocalDateTime.now().minusHours(2)
    }

    /**
     * Nullable ints are read as a presence flag and then a value. The enum names are forced
     * non-null with !!, so a parcel without them throws.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as LocalDateTime?,
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        TournamentPopupType.valueOf(parcel.readString()!!),
        PrizeType.valueOf(parcel.readString()!!),
        PopupAdditionalData(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(idTournament == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(idTournament)
        }
        parcel.writeString(nameTournament)
        parcel.writeSerializable(tournamentTransitionToTheGameDate)
        parcel.writeSerializable(endOfTournamentDate)
        if(prizeFund == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(prizeFund!!)
        }
        if(prizes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(prizes!!)
        }
        parcel.writeInt(if(isShown) 1 else 0)
        // Enums are stored by name and rebuilt with valueOf, so the reading side needs the same
        // constant names.
        parcel.writeString(tournamentPopupType.name)
        parcel.writeString(prizeType.name)
        // Written inline rather than as a nested Parcelable, to match the direct constructor call
        // on the reading side.
        popupAdditionalData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TournamentPopupData> {
        override fun createFromParcel(parcel: Parcel): TournamentPopupData {
            return TournamentPopupData(parcel)
        }

        override fun newArray(size: Int): Array<TournamentPopupData?> {
            return arrayOfNulls(size)
        }
    }
}
