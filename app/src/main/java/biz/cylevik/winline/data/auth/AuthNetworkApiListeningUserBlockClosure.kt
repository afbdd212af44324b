/*
 * Predicate that passes a profile response only when its blockedUserByFixingMatches flag is set.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import io.reactivex.rxjava3.functions.Predicate

internal object AuthNetworkApiListeningUserBlockClosure : Predicate<ProfileResponse> {
    override fun test(profile: ProfileResponse) = profile.blockedUserByFixingMatches
}
