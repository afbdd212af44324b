/*
 * Lint annotation that limits annotated strings to the listed caption formats; SRT is the only
 * one.
 */
package tech.galvatix.player.uma.domain.model.track

import androidx.annotation.StringDef

/**
 * Uma caption subtitles.
 */
@StringDef(CaptionFormat.SRT)
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class CaptionFormat {
    companion object {
        // SubRip Subtitle file
        const val SRT = "srt"
    }
}
