/*
 * Receives a parsed track response, either as TrackInfo or as a TrackInfoLockScreen.
 */
package tech.galvatix.player.uma.data.repository

import tech.galvatix.player.uma.domain.model.track.TrackInfo
import tech.galvatix.player.uma.domain.model.track.TrackInfoLockScreen

internal interface TrackInfoCallback {

    fun onTrackInfoFetched(trackInfo: TrackInfo)

    fun onTrackInfoLock(lock: TrackInfoLockScreen)

}
