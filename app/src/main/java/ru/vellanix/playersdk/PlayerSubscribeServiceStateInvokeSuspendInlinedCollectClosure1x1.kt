/*
 * A collector that starts PlayerService with the player's context and id on true and stops it on
 * false.
 */
package ru.vellanix.playersdk

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import ru.vellanix.playersdk.service.PlayerService

class PlayerSubscribeServiceStateInvokeSuspendInlinedCollectClosure1x1(
    private val player: Player
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(player) {
            if (value) {
                // Errors from startService are ignored, except CancellationException, which is
                // rethrown; TimeoutCancellationException is caught first and so is ignored too,
                // while stopService sits outside the try.
                try {
                    PlayerService.startService(context, id)
                } catch (e: TimeoutCancellationException) {
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                }
            } else PlayerService.stopService(context, id)
        }
    }
}
