/*
 * Receives the outcome of a streams request: either one playable stream or a lock error when
 * access is restricted.
 */
package tech.galvatix.player.uma.domain.interactor

import tech.galvatix.player.uma.domain.model.error.UserError
import tech.galvatix.player.uma.model.Stream

internal interface StreamsProviderCallback {
  fun onStreamsFetched(stream: Stream)
  fun onLockFetched(error: UserError)
}
