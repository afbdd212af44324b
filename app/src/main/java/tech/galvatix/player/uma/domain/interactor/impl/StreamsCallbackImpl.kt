/*
 * Reduces a streams response to a single Stream for the provider callback, or reports a lock built
 * from the lock detail.
 */
package tech.galvatix.player.uma.domain.interactor.impl

import android.net.Uri

import tech.galvatix.player.uma.data.repository.ParserUtils
import tech.galvatix.player.uma.data.repository.ResponseCallback
import tech.galvatix.player.uma.domain.interactor.StreamsProviderCallback
import tech.galvatix.player.uma.domain.model.lockscreen.LockScreen
import tech.galvatix.player.uma.domain.model.streams.StreamResponse
import tech.galvatix.player.uma.model.Stream

internal class StreamsCallbackImpl(private val callback: StreamsProviderCallback) :
  ResponseCallback<StreamResponse> {

  /**
   * A live HLS URL takes priority: the first hlsArray entry is sent as a live stream. Only when
   * there is none is the default video balancer URL sent as non-live, and if neither exists no
   * callback is made.
   */
  override fun onSuccess(streams: StreamResponse) {
    val liveStream = streams.liveStreams?.hlsArray?.firstOrNull()?.url?.let { Uri.parse(it) }
    if (liveStream != null) {
      onLiveStreamFetched(liveStream)
    } else {
      streams.videoBalancer?.`default`?.let { Uri.parse(it) }?.let { onBalancerFetched(it) }
    }
  }

  private fun onLiveStreamFetched(liveStream: Uri) = callback.onStreamsFetched(Stream(liveStream,
      isLive = true))

  private fun onBalancerFetched(balancer: Uri) = callback.onStreamsFetched(Stream(balancer,
      isLive = false))

  /**
   * A lock without detail is ignored; otherwise the lock error uses the language chosen by
   * ParserUtils.bestLanguage.
   */
  override fun onLock(lock: LockScreen) {
    lock.detail?.let { detail ->
      val lockError = createLock(detail, ParserUtils.bestLanguage(detail.languages))
      callback.onLockFetched(lockError)
    }
  }
}
