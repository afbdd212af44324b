/*
 * An IllegalStateException subtype carrying no message or cause.
 */
package biz.cylevik.winline.domain.daily_free_bet

class DailyFreeBetStateException : IllegalStateException() {
}
