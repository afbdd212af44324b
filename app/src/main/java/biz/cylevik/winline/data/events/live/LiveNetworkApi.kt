/*
 * Builds the command that turns expanded lines on or off for a live event. ExpandedLineData
 * serialises an event id and a mapped source-type byte, and the result is Base64-encoded and
 * logged. None of this work runs until the returned Completable is subscribed.
 */
package biz.cylevik.winline.data.events.live

import android.util.Base64
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.WebSocketClient
import io.reactivex.rxjava3.core.Completable

class LiveNetworkApi(private val socketClient: WebSocketClient) {

	fun enableExpandedLinesForEvent(eventId: Int, sourceType: Int): Completable {
		return Completable.fromCallable {
			val data = ExpandedLineData(eventId, convertSourceType(sourceType))
			val command = Base64.encodeToString(data.toByteArray(), 0)
			Timber.i("enableExpandedLinesForEvent: data = $data command = $command")
		}
	}

	fun disableExpandedLinesForEvent(sourceType: Int): Completable {
		return Completable.fromCallable {
			// Disabling uses the same payload as enabling, with event id 0 in place of a real
			// event.
			val data = ExpandedLineData(DISABLED_EVENT_ID, convertSourceType(sourceType))
			val command = Base64.encodeToString(data.toByteArray(), 0)
			Timber.i("disableExpandedLinesForEvent: data = $data command = $command")
		}
	}


	/**
	 * Maps 0 to 2 and every other value to 3, so sourceType 5 becomes 3.
	 */
	private fun convertSourceType(sourceType: Int): Byte {
		return if (sourceType == 0) 2.toByte() else 3.toByte()
	}

	data class ExpandedLineData(
		val eventId: Int,
		val sourceType: Byte,
	) {

		fun toByteArray(): ByteArray {
			return ByteArraySerializer()
				.addInt(eventId)
				.addByte(sourceType)
				.toByteArray()
		}
	}

	companion object {
		private const val DISABLED_EVENT_ID = 0
	}

}
