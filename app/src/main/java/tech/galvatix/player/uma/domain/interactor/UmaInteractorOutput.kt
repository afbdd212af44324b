/*
 * Declares the results the interactor sends back: a content list with extra parameters for an
 * option, track info, a typed fetch error, or a lock error when access is restricted.
 */
package tech.galvatix.player.uma.domain.interactor

import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.uma.domain.model.error.UserError
import tech.galvatix.player.uma.domain.model.track.TrackInfo
import tech.galvatix.player.uma.model.UmaAdditionalContentParams
import tech.galvatix.player.uma.model.UmaContentList

internal interface UmaInteractorOutput {
  fun onDataFetched(contents: UmaContentList, umaParams: UmaAdditionalContentParams)
  fun onTrackInfoFetched(trackInfo: TrackInfo)
  fun onFetchError(error: UmaErrorType)
  fun onLockFetched(error: UserError)
}
