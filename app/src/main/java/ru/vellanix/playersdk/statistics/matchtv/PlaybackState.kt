/*
 * Playback states, each with the lowercase text that heartbeats send.
 */
package ru.vellanix.playersdk.statistics.matchtv

enum class PlaybackState(val text: String) {
    PLAYING("playing"),
    PAUSED("paused"),
    FINISHED("finished")
}
