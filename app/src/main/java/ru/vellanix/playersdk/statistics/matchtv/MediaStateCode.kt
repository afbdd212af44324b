/*
 * Media states, each with the integer code sent as media_state_code.
 */
package ru.vellanix.playersdk.statistics.matchtv

enum class MediaStateCode(internal val code: Int) {
    UNKNOWN(code = 0),
    LIVE(code = 1),
    ANNOUNCE(code = 2),
    ARCHIVE(code = 3)
}
