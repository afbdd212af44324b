/*
 * Combines the emulator check, the root check and the list of suspicious apps into one HackParams
 * made of 0/1 flags and the list as text.
 */
package biz.cylevik.winline.data.registration

import io.reactivex.rxjava3.functions.Function3

/**
 * Объединяет признаки эмулятора, рута и список подозрительных приложений в HackParams
 */
internal object RegistrationRepositoryCheckIsHackedClosure

    : Function3<Boolean, Boolean, List<String>, RegistrationRepository.HackParams> {

    // The first value is 0 only when all three checks are clean. The next two copy the emulator
    // and root flags as 1 or 0. For example, root alone with no apps gives 1, 0, 1 and "[]".
    override fun apply(isEmulator: Boolean, hasRoot: Boolean, badApps: List<String>): RegistrationRepository.HackParams =
        RegistrationRepository.HackParams(
                when (badApps.isEmpty() && !isEmulator && !hasRoot) {
                    true -> 0
                    false -> 1
                },
                when (isEmulator) {
                    true -> 1
                    false -> 0
                },
                when (hasRoot) {
                    true -> 1
                    false -> 0
                },
                badApps.toString()
        )

}
