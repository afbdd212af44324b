/*
 * Applies a team-selection response to the cached profile, then loads the favorite-team params for
 * the new team id and saves the updated profile as a short profile once they arrive. The save
 * waits for the params load but does not use its value. An error from either the load or the save
 * ends the returned Completable with that error.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.favourite_team.TeamSelectionResponse
import biz.cylevik.winline.domain.profile.Profile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class ProfileRepositoryUpdateProfileFromTeamResponseClosure(
    private val teamSelectionResponse: TeamSelectionResponse,
    private val repository: ProfileRepository
) : Function<Optional<Profile>, CompletableSource> {
    override fun apply(cachedProfile: Optional<Profile>): CompletableSource {
        // Overwrites the favorite-team fields from the response; bytePartner counts as partner only
        // when it is exactly 1.
        val profile = cachedProfile.data?.copy(
            favoriteTeamId = teamSelectionResponse.favoriteTeamId,
            favoriteTeam = teamSelectionResponse.favoriteTeam,
            favouriteTeamSportId = teamSelectionResponse.sportId,
            isPartner = teamSelectionResponse.bytePartner.toInt() == 1,
            dateSelection = teamSelectionResponse.dateSelection
        )
        // With no cached profile, the params are not loaded at all and an already completed
        // Completable is returned.
        return profile?.let { newProfile ->
            repository.loadFavoriteTeamParams(newProfile.favoriteTeamId)
                .flatMapCompletable(
                    FavoriteTeamProfileSaver(
                        repository,
                        newProfile
                    )
                )
        } ?: Completable.complete()
    }
}
