/*
 * Streams the user's extended profile from the profile data source and passes each emission on
 * unchanged. As a side effect, for every emitted profile it builds the birth date, works out the
 * age in whole years and sends that age with the last, first and surname fields through
 * PushWooshTagsHelper.sendProfileData.
 */
package biz.cylevik.winline.domain.profile.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.PushWooshTagsHelper
import biz.cylevik.winline.domain.profile.ExtededProfile
import biz.cylevik.winline.domain.profile.ProfileDataSource
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import kotlin.math.abs

class ListeningExtendedProfile(private val profileDataSource: ProfileDataSource) :
    ObservableUseCase<ExtededProfile, Nothing?>() {


    override fun execute(params: Nothing?): Observable<ExtededProfile> =
        profileDataSource.listeningExtendedProfile()
            .doOnNext { extendedProfile ->
                val now = LocalDate.now()
                val birthday = extendedProfile.run {
                    // LocalDate.of throws DateTimeException for an impossible day, month or year,
                    // and a throw inside doOnNext ends the stream with an error.
                    LocalDate.of(birthYear, birthMonth, birthDay)
                }
                // Period.between(now, birthday) is negative for a past birthday, for example years
                // = -33 for someone born 33 years and some months ago, so abs turns it into "33".
                Period.between(now, birthday).run {
                    PushWooshTagsHelper.sendProfileData(
                        abs(years).toString(),
                        extendedProfile.lastName,
                        extendedProfile.firstName,
                        extendedProfile.surname
                    )
                }

            }
}
