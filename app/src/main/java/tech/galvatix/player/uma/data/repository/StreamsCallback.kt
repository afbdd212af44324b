/*
 * Receives a parsed streams response: stream data on success, or an OptionLockScreen when the
 * response is a lock.
 */
package tech.galvatix.player.uma.data.repository

import tech.galvatix.player.uma.domain.model.option.lockscreen.OptionLockScreen
import tech.galvatix.player.uma.domain.model.streams.success.StreamsSuccess

internal interface StreamsCallback {

    fun onStreamsFetched(streams: StreamsSuccess)

    fun onStreamsLockFetched(lock: OptionLockScreen)

}
