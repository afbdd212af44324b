/*
 * Predicate that keeps only the profile responses whose needVerify flag is set.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import io.reactivex.rxjava3.functions.Predicate

internal object AuthNetworkApiListeningVerifyErrorClosure : Predicate<ProfileResponse> {
    override fun test(profile: ProfileResponse) = profile.needVerify
}
