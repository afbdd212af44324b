/*
 * Ignores the FavoriteTeamParams it receives and returns the repository's save of the profile
 * given at construction, so a flatMapCompletable step ends by storing that profile.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.profile.Profile

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class FavoriteTeamProfileSaver(
    private val repository: ProfileRepository,
    private val newProfile: Profile
) : Function<FavoriteTeamParams, CompletableSource> {
    override fun apply(teamParams: FavoriteTeamParams): CompletableSource {
        return repository.saveShortProfile(newProfile)
    }
}
