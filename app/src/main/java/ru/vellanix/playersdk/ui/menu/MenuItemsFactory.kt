/*
 * Builds the ordered list of menu entries from two permission flags and the selected and current
 * video and audio tracks. Video quality comes first and audio track second, each only when
 * allowed, and the cast entry is always added last. Each selector's subtitle names the track in
 * effect, falling back to localized default labels when there is none.
 */
package ru.vellanix.playersdk.ui.menu

import android.content.Context
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.Track

internal class MenuItemsFactory(private val context: Context) {

    internal fun createMenuItems(
        videoTrackSelectionAllowed: Boolean,
        audioTrackSelectionAllowed: Boolean,
        selectedVideoTrack: Track?,
        currentVideoTrack: Track?,
        selectedAudioTrack: Track?,
        currentAudioTrack: Track?,
    ): List<MenuItem> {
        // With both flags false, the list holds only the cast entry.
        return ArrayList<MenuItem>().apply {
            if (videoTrackSelectionAllowed) {
                add(
                    videoQualitySelector(
                        selectedVideoTrack,
                        currentVideoTrack
                    )
                )
            }
            if (audioTrackSelectionAllowed) {
                add(
                    audioTrackSelector(
                        selectedAudioTrack,
                        currentAudioTrack
                    )
                )
            }
            add(cast())
        }
    }

    /**
     * A selected track's title wins. Otherwise, with a current track titled 720p, the subtitle is
     * the auto label followed by (720p). With neither track, it is the auto label alone.
     */
    private fun videoQualitySelector(selectedVideoTrack: Track?, currentVideoTrack: Track?): MenuItem =
        DescriptionMenuItem(
            VIDEO_QUALITY_SELECTOR_ID,
            R.drawable.player_sdk_ic_gear,
            context.getString(R.string.player_sdk_menu_video_quality_selector),
            selectedVideoTrack?.title ?: currentVideoTrack?.let { "${autoString()} (${it.title})" }
            ?: autoString()
        )

    /**
     * Unlike video, there is no auto wrapping: the current track's bare title is used, and the
     * default label only when both tracks are null.
     */
    private fun audioTrackSelector(selectedAudioTrack: Track?, currentAudioTrack: Track?): MenuItem =
        DescriptionMenuItem(
            AUDIO_TRACK_SELECTOR_ID,
            R.drawable.player_sdk_ic_mic,
            context.getString(R.string.player_sdk_menu_audio_track_selector),
            selectedAudioTrack?.title ?: currentAudioTrack?.title ?: defaultString()
        )

    private fun autoString(): String = context.getString(R.string.player_sdk_menu_video_quality_selector_auto)

    private fun defaultString(): String =
        context.getString(R.string.player_sdk_menu_audio_track_selector_default)

    private fun cast(): MenuItem =
        CastMenuItem(CAST_ID, context.getString(R.string.player_sdk_menu_cast))

    companion object {
        // MenuDialogFragment.onItemClick matches on these ids, so each must stay distinct.
        const val VIDEO_QUALITY_SELECTOR_ID = "0"
        const val AUDIO_TRACK_SELECTOR_ID = "1"
        const val CAST_ID = "2"
    }
}
