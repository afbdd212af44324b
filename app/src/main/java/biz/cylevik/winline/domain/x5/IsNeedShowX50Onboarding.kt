/*
 * Reports whether the onboarding should be shown and, when it should, marks it shown before
 * emitting.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.winline.data.x5.X5Repository
import io.reactivex.rxjava3.core.Single

class IsNeedShowX50Onboarding(private val x5Repository: X5Repository) {

    fun execute(): Single<Boolean> =
        x5Repository
            .isNeedShowOnBoarding()
            .flatMap { isShowing ->
                if (isShowing) {
                    // True is emitted only after setOnboardingShown completes, and a failed write
                    // fails the Single.
                    x5Repository
                        .setOnboardingShown()
                        .toSingle { isShowing }
                } else Single.just(isShowing)
            }

}
