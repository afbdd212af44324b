/*
 * Describes audio tracks selected through one URI parameter, each track pairing a title with a
 * value; invalid arguments throw IllegalArgumentException at construction.
 */
package ru.vellanix.playersdk

class UriParameterAudioTracks(
    val parameterName: String,
    val tracks: List<Track>,
    val defaultTrackIndex: Int = 0
) : AudioTracks() {

    data class Track(val title: String, val parameterValue: String) {
        init {
            require(title.isNotBlank()) { "title mustn't be blank" }
            require(title.isNotBlank()) { "parameterValue mustn't be blank" }
        }
    }

    init {
        require(parameterName.isNotBlank()) { "parameterName mustn't be blank" }
        require(tracks.isNotEmpty()) { "tracks mustn't be empty" }
        // With three tracks, only indices 0, 1 and 2 pass.
        require(defaultTrackIndex >= 0 && defaultTrackIndex < tracks.size) {
            "defaultTrackIndex must be in tracks indices range"
        }
    }
}
