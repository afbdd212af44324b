/*
 * Holds immutable playback start options: whether to play immediately, and an optional start
 * position in milliseconds.
 */
package ru.vellanix.playersdk

/**
 * Both parameters are optional; startPositionMs is null unless a caller supplies one.
 */
class PlaybackConfiguration(val playWhenReady: Boolean = false, val startPositionMs: Long? = null)
