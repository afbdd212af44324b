/*
 * Loads the current user's tournament notification data in two chained steps: the short profile
 * supplies a login, which is passed with the given map to
 * removeTournamentsInNotificationDataIfNeed, and the string that step emits is then used to read
 * the stored list. Any error anywhere in the chain becomes an empty list instead of a failure.
 */
package biz.cylevik.winline.data.custom_tournaments

import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.custom_tournament.CustomTournamentNotificationData

import io.reactivex.rxjava3.core.Single

class GetTournamentNotificationData(
    private val profileRepository: ProfileRepository,
    private val fileVersionRepository: FileVersionRepository
) {

    fun execute(data: Map<Int, List<Int>>): Single<List<CustomTournamentNotificationData>> {
        return profileRepository.getShortProfile()
            .flatMap { maybeProfile ->
                val userId = maybeProfile.data?.digitsLogin
                // The string emitted here is what the next step treats as the user id; with no
                // login a blank value is passed on instead.
                if (userId != null) {
                    fileVersionRepository.removeTournamentsInNotificationDataIfNeed(userId, data)
                } else {
                    Single.just("")
                }
            }
            .flatMap { userId ->
                if (userId.isNotBlank()) {
                    fileVersionRepository.getTournamentNotificationData(userId)
                } else {
                    // A blank value from the first step skips the read entirely and emits an empty
                    // list.
                    Single.just(listOf())
                }
            }
            .onErrorReturn { listOf() }
    }
}
