/*
 * Fetches the extended profile first, then sends an extended-profile step with that profile and
 * the requested state over the current socket. The send depends on the fetch: if the fetch fails,
 * its error passes straight to the subscriber and no message is built.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.extended_profile.ExtendedProfileStepConstructor
import biz.cylevik.winline.domain.profile.GetExtendedProfile

import io.reactivex.rxjava3.core.Completable

class ChangeStateExtendedProfile(
    private val socketClient: WebSocketClient,
    private val getExtendedProfile: GetExtendedProfile
) {

    fun execute(state: Byte): Completable {
        return getExtendedProfile.execute()
            .flatMapCompletable { profile ->
                Completable.fromAction {
                    // The socket is checked only after the profile arrives. If no socket is open
                    // at that point, the result completes without sending.
                    socketClient.webSocket?.let { socket ->
                        EmulationEvent(
                            ExtendedProfileStepConstructor.Builder()
                                .setExtendedProfile(profile)
                                .setState(state)
                                .build(),
                            socket
                        )
                            .handle()
                    }
                }
            }
    }
}
