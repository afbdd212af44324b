package ru.vellanix.playersdk

/**
 * Tells which kind of content is being played.
 */
public enum class StreamType {
    /**
     * Playback of ordinary (VOD) movies/shows.
     */
    VOD,

    /**
     * Playback of LiveOnAir translations.
     */
    LIVE_ON_AIR,

    /**
     * Playback of LiveDVR translations.
     */
    LIVE_DVR,
}
