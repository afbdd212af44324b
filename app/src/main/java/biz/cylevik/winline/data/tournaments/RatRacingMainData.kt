/*
 * Holds phone-visibility state, the phone number's last two characters, and daily, weekly and
 * monthly drop.
 */
package biz.cylevik.winline.data.tournaments

class RatRacingMainData(
    var phoneIsVisible: Boolean,
    var dateLastChangeVisibilityNumber: Int,
    val preLastNumberChar: Char,
    val lastNumberChar: Char,
    val dailyDrop: Double,
    val weekDrop: Double,
    val monthDrop: Double

)
