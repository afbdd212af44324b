/*
 * Sends a team selection through the repository and returns its response; when the status is zero,
 * profile data is refreshed first.
 */
package biz.cylevik.winline.domain.national_team

import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamSelectionResponse
import biz.cylevik.winline.data.profile.ProfileRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SelectNationalTeamService(
    private val myNationalTeamRepository: MyNationalTeamRepository,
    private val profileRepository: ProfileRepository
) {
    fun selectTeam(id: Int): Single<NationalTeamSelectionResponse> {
        return myNationalTeamRepository.getTeamSelectionResult(id)
            .flatMap {
                // Status 0 updates the profile, loads the balance, then clears the saved team
                // position; any other status returns the response untouched.
                if (it.status == 0) {
                    profileRepository.updateProfileFromNationalResponse(it)
                        .andThen(profileRepository.loadBalance())
                        .flatMapCompletable {
                            // Runs only after both profile steps succeed; an error fails the
                            // Single, and toSingleDefault re-emits the selection response, not the
                            // balance.
                            Completable.fromCallable {
                                myNationalTeamRepository.removeSavedMyTeamPosition()
                            }
                        }
                        .toSingleDefault(it)
                } else Single.just(it)
            }
    }
}
