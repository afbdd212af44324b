/*
 * Match event push types as distinct single-bit flags, combinable into one Int mask.
 */
package biz.cylevik.winline.data.push

enum class PushData(val eventType: Int) {
    START_MATCH_PUSH(1 shl 0),
    FINAL_SCORE_PUSH(1 shl 1),
    GOAL_PUSH(1 shl 2),
    BREAK_SCORE_PUSH(1 shl 3),
    RED_CARD_PUSH(1 shl 4),
    CANCEL_GOAL_PUSH(1 shl 5)
}
