/*
 * Asks the web socket for a games token and returns either the first token event or an empty
 * string, whichever comes first.
 */
package biz.cylevik.winline.data.fast_games

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.fast_games.FastGameTokenResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

class FastGamesRepository(
    private val socketClient: WebSocketClient
) {

    /**
     * The command is sent before the listeners subscribe, and an exception from sendOnlyCommand
     * ends the Single with an error. A token that arrives after 3 s wins, and with no reply the
     * result is "" at 5 s.
     */
    fun getTokenForGames(): Single<String> = Completable
        .fromCallable { socketClient.sendOnlyCommand("games.tokens") }
        .andThen(
            Observable.merge(
                socketClient
                    .rxBus
                    .observeEvents(FastGameTokenResponse::class.java)
                    .map { it.token },
                // Falls back to an empty token after 5 seconds without a response
                Observable
                    .timer(5000, TimeUnit.MILLISECONDS)
                    .flatMap {
                        // An empty string means no token arrived within the timeout.
                        Observable.just("")
                    }
            )
        )
        .firstOrError()
}
