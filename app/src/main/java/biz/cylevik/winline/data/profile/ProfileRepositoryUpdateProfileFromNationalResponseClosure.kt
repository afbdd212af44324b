/*
 * Builds a copy of the cached profile with the five favorite-national-team fields taken from the
 * server response and saves it through the repository's saveShortProfile. The returned Completable
 * finishes when that save does. When the Optional holds no profile, nothing is saved and an
 * already completed Completable is returned instead.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamSelectionResponse
import biz.cylevik.winline.domain.profile.Profile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class ProfileRepositoryUpdateProfileFromNationalResponseClosure(
    private val nationalTeamSelectionResponse: NationalTeamSelectionResponse,
    private val repository: ProfileRepository
) : Function<Optional<Profile>, CompletableSource> {
    override fun apply(cachedProfile: Optional<Profile>): CompletableSource {
        val profile = cachedProfile.data?.copy(
            favoriteNationalTeamId = nationalTeamSelectionResponse.favoriteNationalTeamId,
            favoriteNationalTeamInGame = nationalTeamSelectionResponse.favoriteNationalTeamInGame.toByte(),
            numberOfFavoriteNationalTeamChanges = nationalTeamSelectionResponse.numberOfFavoriteNationalTeamChanges,
            favoriteNationalTeamNames = nationalTeamSelectionResponse.favoriteNationalTeamNames,
            favoriteNationalTeamSportIds = nationalTeamSelectionResponse.favoriteNationalTeamSportIds
        )
        return profile?.let { repository.saveShortProfile(it) } ?: Completable.complete()
    }
}
