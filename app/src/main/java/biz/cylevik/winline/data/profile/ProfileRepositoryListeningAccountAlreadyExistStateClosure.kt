/*
 * Passes an ExtendedProfile only when its state is exactly 38, so a filter using it drops every
 * other state.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.winline.domain.profile.ExtendedProfile

import io.reactivex.rxjava3.functions.Predicate

internal object ProfileRepositoryListeningAccountAlreadyExistStateClosure : Predicate<ExtendedProfile> {
    override fun test(profile: ExtendedProfile): Boolean {
        // 38 is the "account already exists" profile state
        return profile.state == 38
    }
}
