/*
 * Decides whether pinging is allowed by checking a last login digit against the ids in the ping
 * settings. The result is true unless that digit appears in the ids.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.utils.DeviceUtils
import io.reactivex.rxjava3.core.Single

class GetSettingsForPing(
    private val appRepository: AppRepository,
    private val profileRepository: ProfileRepository,
) {

    /**
     * Both sources are subscribed together, and zip emits only once both succeed. An error from
     * either source fails the whole Single.
     */
    fun execute() = Single.zip(
        appRepository.getPingSettingsResponse(),
        profileRepository.getLastDigitLogin(),
        { pingSettings, lastLoginDigit -> Pair(pingSettings, lastLoginDigit.data) }
    )
        .flatMap {
            val ids = it.first.ids ?: emptyList()
            // With no stored digit, the digits of the device hash are used instead. For example,
            // ids [3, 7] and the string "1207" give last digit 7, so the result is false; an empty
            // digit string gives true.
            val lastDigit = it.second?.toString()
                ?: DeviceUtils.deviceHash().toCharArray().filter { it.isDigit() }.joinToString("")
            Single.just(
                lastDigit.lastOrNull()?.let {
                    // isDigit is checked first because digitToInt throws on a non-digit character.
                    // A null at this point falls through to true.
                    if (it.isDigit()) ids.contains(it.digitToInt()).not() else null
                } ?: true
            )
        }
}
