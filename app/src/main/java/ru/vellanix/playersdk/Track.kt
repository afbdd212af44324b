package ru.vellanix.playersdk

/**
 * A selectable audio or video track: either one of the player's own tracks ([ExoTrack]) or a
 * track chosen through the content URI ([ExternalTrack]).
 */
sealed class Track(
    open val id: Long,
    open val title: String
)
