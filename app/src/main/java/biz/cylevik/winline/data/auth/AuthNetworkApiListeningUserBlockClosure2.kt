/*
 * Maps every profile response to true, discarding its content, so each profile becomes a plain
 * signal.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import io.reactivex.rxjava3.functions.Function

internal object AuthNetworkApiListeningUserBlockClosure2 : Function<ProfileResponse, Boolean> {
    override fun apply(profile: ProfileResponse) = true
}
