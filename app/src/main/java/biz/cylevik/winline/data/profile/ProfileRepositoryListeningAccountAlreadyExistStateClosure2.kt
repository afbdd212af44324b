/*
 * Maps every ExtendedProfile to true, ignoring its fields, turning profile emissions into plain
 * true signals.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.winline.domain.profile.ExtendedProfile

import io.reactivex.rxjava3.functions.Function

internal object ProfileRepositoryListeningAccountAlreadyExistStateClosure2 : Function<ExtendedProfile, Boolean> {
    override fun apply(profile: ExtendedProfile): Boolean = true
}
