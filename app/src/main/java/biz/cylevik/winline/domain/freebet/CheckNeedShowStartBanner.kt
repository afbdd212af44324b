/*
 * Decides whether to show the start banner by chaining two AuthRepository checks: an authorized
 * user never sees it, and a guest sees it only if never authorized before. execute always yields a
 * FreeBet-typed Result; Params and the other banner types are not used by it.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import io.reactivex.rxjava3.core.Single

class CheckNeedShowStartBanner(
    private val authRepository: AuthRepository,
    private val appRepository: AppRepository
) {

    fun execute(): Single<Result> {
        return authRepository
            .isAuth()
            .flatMap {
                // The logged-in branch returns at once and skips the wasSometimesAuthorized
                // lookup; for a guest that flag is inverted, so no past login means the banner is
                // shown.
                if (it) {
                    Single.just(Result.ofFreeBet(false))
                } else {
                    authRepository.wasSometimesAuthorized().map { wasSometimesAuthorized ->
                        Result.ofFreeBet(!wasSometimesAuthorized)
                    }
                }
            }
    }

    class Params(val curVersionName: String)

    class Result(val isNeedShow: Boolean, val type: BannerType) {
        companion object {
            fun ofFreeBet(isNeedShow: Boolean): Result {
                return Result(isNeedShow, BannerType.FreeBet)
            }

            fun ofCashBackUp(isNeedShow: Boolean): Result {
                return Result(isNeedShow, BannerType.CashBackUp)
            }
        }
    }

    sealed class BannerType {
        object FreeBet : BannerType()
        object CashBack : BannerType()
        object CashBackUp : BannerType()
    }
}
