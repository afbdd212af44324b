/*
 * Holds a user's tournament profile: phone and avatar settings, registration date, registrations,
 * places and rewards. Three var fields change in place, and the last change time gates further
 * changes.
 */
package biz.cylevik.winline.data.custom_tournaments

import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.LinkedList
import java.util.concurrent.TimeUnit

data class UserTournamentsInfo(
    val version: Int,
    var isPhoneVisible: Boolean,
    var lastChangePhoneAndAvatarDate: Int,
    val phoneFirstNumber: Char,
    val phoneSecondNumber: Char,
    var avatar: Int,
    val registrationDate: LocalDateTime,
    val registrationInTournamentsCount: Int,
    val registrations: LinkedList<Registration>,
    val places: List<Place>,
    val rewards: LinkedList<Reward>
) {


    data class Reward(
            val tournamentId: Int,
            val tournamentName: String,
            val type: TournamentBonusType,
            val sum: Int,
            val place: Int,
    )


    data class Place(
            val tournamentsId: Int,
            val place: Int,
            val currentDrop: Long,
            val dropToNextPlace: Long
    )


    data class Registration(val tournamentId: Int, val isRegistered: Boolean)

    // At least one hour must pass since the last phone visibility or avatar change
    val canChangePhoneVisibilityOrAvatar: Boolean get() {
        /**
         * Now is read as wall-clock time in DateTimeController.zoneId and turned into seconds as
         * if it were UTC, and toHours truncates. So 3599 seconds past the stored value gives 0
         * hours and false, while 3600 gives 1 and true.
         */
        return TimeUnit.SECONDS.toHours(LocalDateTime.now(DateTimeController.zoneId).toEpochSecond(ZoneOffset.UTC) -
                                                lastChangePhoneAndAvatarDate) >= 1L
    }
}
