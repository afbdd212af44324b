/*
 * Requests a sport event's club icons over the websocket and returns the reply as a single value.
 * The icon listener is connected before the command is sent, so a reply that arrives early is
 * buffered. The first buffered SportEventIcons event is then emitted, and the connection is
 * disposed on success, error or dispose.
 */
package biz.cylevik.winline.data.app

import android.util.Base64

import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.domain.app.IconDataSource
import biz.cylevik.winline.domain.app.SportEventIcons

import io.reactivex.Single

class IconRepository(private val socketClient: WinlineWebSocketClient) : IconDataSource {

    override fun loadSportClubIcons(eventId: Int): Single<SportEventIcons> {
        return Single.defer {
            // replay() records every event from connect() onward, so a reply arriving before
            // firstElement subscribes is still delivered.
            val reply = socketClient.rxBus.observeEvents(SportEventIcons::class.java).replay()
            val connection = reply.connect()
            Single.fromCallable {
                val serializer = ByteArraySerializer()
                serializer.add(eventId)
                val bytes = serializer.toByteArray()
                // The event id is packed by ByteArraySerializer and sent under the "givesuperid"
                // command as unwrapped Base64 text.
                val iconCommand = Base64.encodeToString(bytes, Base64.NO_WRAP)
                socketClient.sendCommandWithData("givesuperid", iconCommand)
            }.flatMap {
                // Takes the first SportEventIcons event seen from just before the send, whichever
                // event it belongs to; an empty bus stream fails with NoSuchElementException.
                reply
                    .firstElement()
                    .toSingle()
            }.doFinally { connection.dispose() }
        }
    }
}
