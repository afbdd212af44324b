/*
 * Declares a singleton object with no members or state.
 */
package biz.cylevik.winline.data.ui_settings

object MatchDaysUpdate
