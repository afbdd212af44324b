/*
 * Stores caption data from a track info response on the shared content parameters and then
 * forwards the track info to the output. Locks for this request are ignored, so the output hears
 * nothing in that case.
 */
package tech.galvatix.player.uma.domain.interactor.impl

import java.util.Locale

import tech.galvatix.player.uma.data.repository.ResponseCallback
import tech.galvatix.player.uma.domain.interactor.UmaInteractorOutput
import tech.galvatix.player.uma.domain.model.lockscreen.LockScreen
import tech.galvatix.player.uma.domain.model.track.Caption
import tech.galvatix.player.uma.domain.model.track.CaptionsCuePoint
import tech.galvatix.player.uma.domain.model.track.CuePoint
import tech.galvatix.player.uma.domain.model.track.TrackInfo
import tech.galvatix.player.uma.domain.model.track.TrackInfoResponse
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

internal class TrackInfoCallbackImpl(
  private val output: UmaInteractorOutput,
  private val umaParams: UmaAdditionalContentParams?,
) : ResponseCallback<TrackInfoResponse> {

  override fun onSuccess(trackInfo: TrackInfoResponse) {
    // Keeps only the first CAPTIONS cue point, by its time in seconds, and stores null when there
    // is none. If umaParams is null nothing is stored, but the output is still called.
    umaParams?.captionsCuePoint = trackInfo.cuePoints.firstCaptionsCuePoint()?.let {
      CaptionsCuePoint(it.timeSec)
    }
    // A missing captions array sets captions to null rather than to an empty list.
    umaParams?.captions = trackInfo.captions?.filterValid()
    output.onTrackInfoFetched(trackInfo as TrackInfo)
  }

  override fun onLock(lock: LockScreen) {
    // do nothing
  }

  private fun Array<CuePoint>?.firstCaptionsCuePoint(): CuePoint? {
    return this?.firstOrNull { it.chapterType == "CAPTIONS" }
  }

  /**
   * Keeps captions whose format is srt in any letter case and whose language title and file are
   * both non-empty; for example, format "SRT" passes and "vtt" is dropped.
   */
  private fun Array<Caption>.filterValid(): List<Caption> {
    return this.filter {
      it.format.lowercase(Locale.ROOT) == "srt" &&
        it.langTitle.isNotEmpty() &&
        it.file.isNotEmpty()
    }
  }
}
