/*
 * Plain holder of a version, a place number and a current drop, with no logic.
 */
package biz.cylevik.winline.data.custom_tournaments

class UserTournamentArea51Info(
    val version: Int,
    val placeNumber: Int,
    val currentDrop: Long,
)
