/*
 * Carries the result of a phone visibility change: success and visibility flags, an Int date, and
 * two characters.
 */
package biz.cylevik.winline.data.tournaments

class ChangeVisiblePhone(
        val isSuccessResponse: Boolean,
        val phoneIsVisible: Boolean,
        val dateLastChangeVisibilityNumber: Int,
        val preLastNumberChar: Char,
        val lastNumberChar: Char) {
}
