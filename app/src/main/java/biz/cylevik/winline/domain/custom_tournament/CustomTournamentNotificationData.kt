/*
 * Holds a tournament id, three source flags and a mutable isViewed flag, with equality and hashing
 * keyed on tournamentId alone.
 */
package biz.cylevik.winline.domain.custom_tournament

class CustomTournamentNotificationData(val tournamentId: Int,
                                       val isFromMy: Boolean,
                                       val isFromSoon: Boolean,
                                       val isFromInGame: Boolean,
                                       var isViewed: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomTournamentNotificationData

        // Only tournamentId is compared, so two notifications for tournament 7 with different
        // flags or isViewed are equal and collapse to one entry in a Set.
        if (tournamentId != other.tournamentId) return false

        return true
    }

    /**
     * Returning the id keeps hashCode consistent with equals, which compares only tournamentId.
     */
    override fun hashCode(): Int {
        return tournamentId
    }
}
