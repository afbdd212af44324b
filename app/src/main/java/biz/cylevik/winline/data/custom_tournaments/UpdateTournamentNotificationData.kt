/*
 * Reads the short profile and, if it holds a digits login, stores the given tournament
 * notification data through the file version repository under that login. Nothing runs until the
 * returned Completable is subscribed, and profile errors reach the subscriber.
 */
package biz.cylevik.winline.data.custom_tournaments

import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.custom_tournament.CustomTournamentNotificationData
import io.reactivex.rxjava3.core.Completable

class UpdateTournamentNotificationData(
    private val profileRepository: ProfileRepository,
    private val fileVersionRepository: FileVersionRepository
) {


    fun execute(data: Set<CustomTournamentNotificationData>): Completable {
        return profileRepository.getShortProfile()
            .flatMapCompletable {
                val digitsLogin = it.data?.digitsLogin
                if (digitsLogin != null) {
                    fileVersionRepository.updateTournamentNotificationData(
                        digitsLogin,
                        data
                    )
                } else {
                    // With no login, nothing is stored, yet the caller still sees success.
                    Completable.complete()
                }
            }
    }
}
