/*
 * Submits last name, first name and patronymic for identification and maps the integer code it
 * returns. A code of 0 saves the same names into the extended profile, and any other code fails
 * the Completable with one of the nested exceptions. Positive codes are also reported to analytics
 * first.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.core.Completable

class IdentifyFio(
    private val registrationRepository: RegistrationRepository,
    private val profileRepository: ProfileRepository
) {
    /**
     * Inside IdentifyFio this name shadows kotlin.Exception. All four subclasses are
     * IllegalStateException, so callers can catch them by type.
     */
    sealed class Exception : IllegalStateException() {
        class TryLater : Exception()
        class NotAllFieldsFilled : Exception()
        class WrongStatus : Exception()
        class ClientExist : Exception()
    }

    fun execute(params: Params): Completable {

        return registrationRepository.identifyFio(params.lastName, params.firstName, params.patronymic).flatMapCompletable {
            if (it > 0) {
                // Negative codes skip this event but still end in TryLater through else. For
                // example, code 4 sends "4" and then fails with WrongStatus.
                AnalyticsUtils.sendGlobalMyTrackerEvent("error_fio", mapOf(Pair("errore_name", it.toString())))
            }
            when {
                it == 0 -> profileRepository.updateExtendedProfileFIO(params.lastName, params.firstName, params.patronymic)
                // RxJava emits a throw inside flatMapCompletable as the Completable's error.
                it in 1..2 -> throw Exception.TryLater()
                it == 3 -> throw Exception.NotAllFieldsFilled()
                it == 4 -> throw Exception.WrongStatus()
                it == 5 -> throw Exception.ClientExist()
                else -> throw Exception.TryLater()
            }

        }
    }

    class Params(val lastName: String, val firstName: String, val patronymic: String)
}
