/*
 * Keeps the player's video and audio track lists, the track the user chose and the track actually
 * playing, as flows that UI code can collect. Player callbacks (onExoTracksChanged,
 * onInputFormatChanged) rebuild the lists from DefaultTrackSelector's mapped track info and the
 * last stored TrackSelectionArray. Selection calls write selection overrides back into the
 * selector and refresh at once. Audio can also come from an external list of URI-parameter
 * variants; while that list is non-empty it replaces the player's audio tracks in the public
 * flows, and choosing one changes a query parameter of the media URI produced by getMediaUri.
 */
package ru.vellanix.playersdk

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import ru.vellanix.playersdk.utils.addOrReplaceQueryParameter

class TrackSelectorHelper(
    private val trackSelector: DefaultTrackSelector
) {

    /**
     * Last selections reported by onExoTracksChanged; until that first call, onInputFormatChanged
     * and selectExoTrack skip the refresh of the flows.
     */
    private var trackSelections: TrackSelectionArray? = null

    private val videoExoTracks = MutableStateFlow<List<ExoTrack>>(listOf())
    /**
     * Exposed as a read-only Flow, so collectors cannot write the backing MutableStateFlow.
     */
    val videoTracks: Flow<List<Track>> = videoExoTracks
    /**
     * Track set by a selection override (the user's choice); null while the selector picks tracks
     * automatically.
     */
    private val selectedVideoExoTrack = MutableStateFlow<ExoTrack?>(null)
    val selectedVideoTrack: Flow<Track?> = selectedVideoExoTrack

    /**
     * Track whose format matches what the player's current selection reports; it can differ from
     * the selected one during adaptive playback.
     */
    private val currentVideoExoTrack = MutableStateFlow<ExoTrack?>(null)
    val currentVideoTrack: Flow<Track?> = currentVideoExoTrack

    private val audioExoTracks = MutableStateFlow<List<ExoTrack>>(listOf())
    private val audioExternalTracks = MutableStateFlow<List<ExternalTrack>>(listOf())
    /**
     * Emits the external list whenever it is non-empty, otherwise the player's audio tracks.
     */
    val audioTracks: Flow<List<Track>> = chooseTracks(audioExoTracks, audioExternalTracks)

    private val selectedAudioExoTrack = MutableStateFlow<ExoTrack?>(null)
    private val selectedAudioExternalTrack = MutableStateFlow<ExternalTrack?>(null)
    /**
     * Follows the external selection while external tracks exist and the player's override-based
     * selection otherwise.
     */
    val selectedAudioTrack = chooseTrack(
        audioExternalTracks,
        selectedAudioExoTrack,
        selectedAudioExternalTrack
    )

    private val currentAudioExoTrack = MutableStateFlow<ExoTrack?>(null)
    private val currentAudioExternalTrack = MutableStateFlow<ExternalTrack?>(null)
    val currentAudioTrack = chooseTrack(
        audioExternalTracks,
        currentAudioExoTrack,
        currentAudioExternalTrack
    )

    /**
     * Walks every track group of the first video renderer, numbering tracks from 1 across all
     * groups. The counter is incremented before the trick-play check, so skipped tracks still use
     * up a number: if the second of three formats is trick-play, the third track is numbered 3.
     */
    private fun videoExoTrackList(): List<ExoTrack> {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return listOf()
        val rendererIndex = getRendererIndex(mappedTrackInfo, C.TRACK_TYPE_VIDEO)
        if (rendererIndex < 0) {
            return listOf()
        }
        val result = mutableListOf<ExoTrack>()
        val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
        var trackNumber = 0
        for (trackGroupIndex in 0 until trackGroupArray.length) {
            val trackGroup = trackGroupArray[trackGroupIndex]
            for (trackIndex in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(trackIndex)
                ++trackNumber
                if ((format.roleFlags and C.ROLE_FLAG_TRICK_PLAY) != 0) {
                    continue
                }
                val exoTrack = toVideoExoTrack(format, trackGroupIndex, trackIndex, trackNumber)
                result.add(exoTrack)
            }
        }
        return result
    }

    /**
     * Same walk as videoExoTrackList for the audio renderer, producing tracks named by
     * toAudioExoTrack.
     */
    private fun audioTrackList(): List<ExoTrack> {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return listOf()
        val rendererIndex = getRendererIndex(mappedTrackInfo, C.TRACK_TYPE_AUDIO)
        if (rendererIndex < 0) {
            return listOf()
        }
        val result = mutableListOf<ExoTrack>()
        val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
        var trackNumber = 0
        for (trackGroupIndex in 0 until trackGroupArray.length) {
            val trackGroup = trackGroupArray[trackGroupIndex]
            for (trackIndex in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(trackIndex)
                ++trackNumber
                if ((format.roleFlags and C.ROLE_FLAG_TRICK_PLAY) != 0) {
                    continue
                }
                val exoTrack = toAudioExoTrack(format, trackGroupIndex, trackIndex, trackNumber)
                result.add(exoTrack)
            }
        }
        return result
    }

    /**
     * @param audioTracks может быть null
     */
    internal fun onExternalAudioTracksChanged(audioTracks: AudioTracks?) {
        // Only UriParameterAudioTracks and null are handled; any other AudioTracks subtype fails
        // with AssertionError.
        when (audioTracks) {
            is UriParameterAudioTracks ->
                onExternalAudioTracksChanged(audioTracks)

            null -> {
                // An empty external list makes chooseTracks and chooseTrack fall back to the
                // player's own audio tracks.
                audioExternalTracks.value = listOf()
                selectedAudioExternalTrack.value = null
                currentAudioExternalTrack.value = null
            }

            else -> throw AssertionError()
        }
    }

    private fun onExternalAudioTracksChanged(audioTracks: UriParameterAudioTracks) {
        val parameterName = audioTracks.parameterName
        // External track ids are their list positions, so they change when the list is reordered;
        // the selection is therefore matched by parameter key and value below.
        val tracks = audioTracks.tracks.mapIndexed { index, track ->
            ExternalTrack(
                id = index.toLong(),
                title = track.title,
                uriParamKey = parameterName,
                uriParamValue = track.parameterValue
            )
        }
        val previousSelectedTrack = selectedAudioExternalTrack.value

        // попробуем подобрать более подходящий трек чем дефолтный в массиве
        // (если и такого трека не удастся найти, то возьмем просто default)
        var selectedTrack: ExternalTrack? = null
        if (previousSelectedTrack != null) {
            val key = previousSelectedTrack.uriParamKey
            val value = previousSelectedTrack.uriParamValue
            selectedTrack = tracks.find { it.uriParamKey == key && it.uriParamValue == value }
        }
        // If the previous choice is absent from the new list, the default is used;
        // defaultTrackIndex must lie within tracks, otherwise the lookup throws
        // IndexOutOfBoundsException.
        selectedTrack = selectedTrack ?: tracks[audioTracks.defaultTrackIndex]
        // The list is published before the selection, so chooseTrack has already switched to the
        // external flows when they receive the new track.
        audioExternalTracks.value = tracks
        selectedAudioExternalTrack.value = selectedTrack
        currentAudioExternalTrack.value = selectedTrack
    }

    internal fun onInputFormatChanged() {
        // Recomputes the track lists with the stored selections; does nothing before the first
        // onExoTracksChanged.
        trackSelections?.let(::updateTracksInfo)
    }

    internal fun onExoTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // Stored so later refreshes from onInputFormatChanged and selectExoTrack can compute the
        // current track without a new callback.
        this.trackSelections = trackSelections
        updateTracksInfo(trackSelections)
    }

    internal fun selectVideoTrack(track: Track?) {
        when (track) {
            is ExoTrack -> selectExoTrack(track, C.TRACK_TYPE_VIDEO)
            is ExternalTrack -> throw AssertionError()
            // Null removes the video override, handing the choice back to the track selector.
            null -> selectExoTrack(null, C.TRACK_TYPE_VIDEO)
        }
    }

    internal fun selectAudioTrack(track: Track?) {
        when (track) {
            is ExoTrack -> selectExoTrack(track, C.TRACK_TYPE_AUDIO)
            is ExternalTrack -> selectExternalAudioTrack(track)
            null -> {
                // Null clears both the player's audio override and the external selection, and the
                // latter also fires onNeedChangeContentUri.
                selectExoTrack(null, C.TRACK_TYPE_AUDIO)
                selectExternalAudioTrack(null)
            }
        }
    }

    private fun selectExternalAudioTrack(track: ExternalTrack?) {
        selectedAudioExternalTrack.value = track
        currentAudioExternalTrack.value = track
        // Called after both flows are updated, so a handler that calls getMediaUri already sees
        // the new parameter value.
        onNeedChangeContentUri?.invoke()
    }

    internal fun getMediaUri(baseUri: String): String {
        // Prefers the selected external track, then the current one; with neither set the base URI
        // is returned unchanged.
        val selectedOrCurrentTrack = selectedAudioExternalTrack.value
            ?: currentAudioExternalTrack.value
            ?: return baseUri
        return Uri.parse(baseUri).addOrReplaceQueryParameter(
            selectedOrCurrentTrack.uriParamKey, selectedOrCurrentTrack.uriParamValue
        ).toString()
    }

    /**
     * Handler invoked whenever an external audio track is chosen or cleared through
     * selectAudioTrack.
     */
    internal var onNeedChangeContentUri: (() -> Unit)? = null

    /**
     * The lists are rebuilt first because selectedExoTrack and currentExoTrack search within them.
     */
    private fun updateTracksInfo(trackSelections: TrackSelectionArray) {
        val videoTrackList = videoExoTrackList()
        videoExoTracks.value = videoTrackList
        selectedVideoExoTrack.value = selectedExoTrack(C.TRACK_TYPE_VIDEO, videoTrackList)
        currentVideoExoTrack.value =
            currentExoTrack(trackSelections, C.TRACK_TYPE_VIDEO, videoTrackList)

        val audioTracks = audioTrackList()
        audioExoTracks.value = audioTracks
        selectedAudioExoTrack.value = selectedExoTrack(C.TRACK_TYPE_AUDIO, audioTracks)
        currentAudioExoTrack.value =
            currentExoTrack(trackSelections, C.TRACK_TYPE_AUDIO, audioTracks)
    }

    /**
     * Does nothing when there is no mapped track info or no renderer of this type.
     */
    private fun selectExoTrack(track: ExoTrack?, trackType: Int) {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        val rendererIndex = getRendererIndex(mappedTrackInfo, trackType)
        if (rendererIndex < 0) {
            return
        }
        val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
        // Existing overrides for the renderer are cleared in both branches, so at most one
        // override (the new one) remains.
        val parameters = if (track == null) {
            trackSelector.buildUponParameters()
                .clearSelectionOverrides(rendererIndex)
                .build()
        } else {
            trackSelector.buildUponParameters()
                .clearSelectionOverrides(rendererIndex)
                .setSelectionOverride(
                    rendererIndex, trackGroupArray, SelectionOverride(
                        track.trackGroupIndex, track.trackIndex
                    )
                )
                .build()
        }
        trackSelector.setParameters(parameters)
        // сразу обновляем информацию о треках после смены параметров
        trackSelections?.let(::updateTracksInfo)
    }

    /**
     * Выбранный пользователем трек
     */
    private fun selectedExoTrack(
        trackType: Int,
        allTracks: List<ExoTrack>
    ): ExoTrack? {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return null
        val rendererIndex = getRendererIndex(mappedTrackInfo, trackType)
        if (rendererIndex < 0) {
            return null
        }
        val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
        // No override means automatic selection, reported as null.
        val selectionOverride = trackSelector.parameters
            .getSelectionOverride(rendererIndex, trackGroupArray)
        if (selectionOverride == null) {
            return null
        }
        // Matches by group index and track index from the override; a track skipped as trick-play
        // cannot be found and yields null.
        return allTracks.find { track ->
            track.trackGroupIndex == selectionOverride.groupIndex
                    && selectionOverride.containsTrack(track.trackIndex)
        }
    }

    /**
     * Текущий используемый плеером трек
     */
    private fun currentExoTrack(
        trackSelections: TrackSelectionArray,
        trackType: Int,
        allTracks: List<ExoTrack>
    ): ExoTrack? {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return null
        val rendererIndex = getRendererIndex(mappedTrackInfo, trackType)
        if (rendererIndex < 0) {
            return null
        }
        // TrackSelectionArray is indexed by renderer, so the renderer index picks this type's
        // selection; a missing or non-ExoTrackSelection entry gives null.
        val trackSelection = trackSelections[rendererIndex] as? ExoTrackSelection ?: return null
        val format = trackSelection.selectedFormat
        // Matched by Format equality, since the selection reports a format rather than indices.
        return allTracks.find { it.format == format }
    }

    private fun toVideoExoTrack(
        format: Format,
        trackGroupIndex: Int,
        trackIndex: Int,
        trackNumber: Int
    ): ExoTrack {
        // Encodes group and index into one Long, e.g. group 2, track 3 gives 2 * 10000 + 3 =
        // 20003; unique only while groups hold fewer than 10000 tracks.
        val id = trackGroupIndex * MAX_TRACKS_IN_GROUP + trackIndex
        val title = format.label
        // Height wins over bitrate and label: 720 gives "720p"; with no height a bitrate of
        // 2048000 gives "2000 kbit/s"; with neither, a blank label gives "q" plus the track
        // number.
        val name = when {
            format.height != Format.NO_VALUE -> "${format.height}p"
            format.bitrate != Format.NO_VALUE -> "${format.bitrate / 1024} kbit/s"
            // подстраховка
            title.isNullOrBlank() -> "q$trackNumber"
            else -> title
        }
        return ExoTrack(
            id = id,
            title = name,
            trackGroupIndex = trackGroupIndex,
            trackIndex = trackIndex,
            format = format
        )
    }

    private fun toAudioExoTrack(
        format: Format,
        trackGroupIndex: Int,
        trackIndex: Int,
        trackNumber: Int
    ): ExoTrack {
        val id = trackGroupIndex * MAX_TRACKS_IN_GROUP + trackIndex
        val title = format.label
        // A blank or missing label falls back to "Audio track" plus the running number, e.g.
        // "Audio track 3".
        val name = if (title.isNullOrBlank()) {
            "Audio track $trackNumber"
        } else {
            title
        }
        return ExoTrack(
            id = id,
            title = name,
            trackGroupIndex = trackGroupIndex,
            trackIndex = trackIndex,
            format = format
        )
    }

    /**
     * Returns the first renderer of the given type, or -1, which every caller treats as "no
     * tracks" or a no-op.
     */
    private fun getRendererIndex(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        trackType: Int
    ): Int {
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(rendererIndex) == trackType) {
                return rendererIndex
            }
        }
        return -1
    }

    // внешние треки, если они есть, иначе треки плеера
    private fun chooseTracks(
        exoTracksFlow: Flow<List<ExoTrack>>,
        externalTracksFlow: Flow<List<ExternalTrack>>
    ): Flow<List<Track>> {
        // combine emits only once both flows have a value; the StateFlows passed here always have
        // one.
        return combine(exoTracksFlow, externalTracksFlow) { exoTracks, externalTracks ->
            if (externalTracks.isNotEmpty()) externalTracks else exoTracks
        }
    }

    // при наличии внешних треков берется внешний трек, иначе трек плеера
    private fun chooseTrack(
        externalTracksFlow: Flow<List<ExternalTrack>>,
        exoTrackFlow: Flow<ExoTrack?>,
        externalTrackFlow: Flow<ExternalTrack?>
    ): Flow<Track?> {
        // distinctUntilChanged keeps the inner collection running while the external list changes
        // but stays non-empty; transformLatest cancels the previous emitAll when the flag flips,
        // so only one source is followed at a time.
        return externalTracksFlow
            .map { it.isNotEmpty() }
            .distinctUntilChanged()
            .transformLatest { hasExternalTracks ->
                if (hasExternalTracks) {
                    emitAll(externalTrackFlow)
                } else {
                    emitAll(exoTrackFlow)
                }
            }
    }

    private companion object {
        @Deprecated("")
        private const val MAX_TRACKS_IN_GROUP = 10000L
    }

}
