/*
 * Decides whether to show a popup about new cashback accruals and, when it shows one, stores the
 * newest accrual so the same one is not shown again. execute chains four checks in order:
 * authorization, cashback status, the short profile, and the stored last accrual for that login.
 * Any failed condition ends in doNotShow. Only accruals from the current UTC month count, sorted
 * newest first. A positive result needs no stored accrual yet, or an accrual strictly newer than
 * the stored one. The store write completes before the Result is emitted, so a failed write fails
 * the whole Single.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.time.ZonedDateTime

class IsNeedShowCashBackNewAccrualsPopup(
    private val authDataSource: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val cashBackRepository: CashBackRepository
) {

    /**
     * newAccruals holds every accrual of the current month, newest first, not only the unseen
     * ones; when isNeedShow is false the other fields are placeholders from doNotShow.
     */
    class Result(
        val isNeedShow: Boolean,
        val percent: Int,
        val beforeDate: LocalDateTime,
        val newAccruals: List<CashbackAccrual>,
        val isCashBackUp: Boolean,
        val isNotAccrued: Boolean
    )

    /**
     * The nested flatMaps run each repository call only after the previous one has succeeded and
     * allowed the chain to go on; an error from any step becomes the error of the returned Single.
     */
    fun execute(): Single<Result> {
        return isAuth().flatMap { isAuth ->
            if (isAuth) {
                isCashBackStatusOn().flatMap { cashBackStatusOn ->
                    if (cashBackStatusOn) {
                        getShortProfile().flatMap { optionalProfile ->
                            val profile = optionalProfile.data

                            //если профиль не загружен, то не показываем
                            if (profile == null || profile.cashbackData.cashbackPercent == 0) {
                                return@flatMap doNotShow()
                            }

                            //начисления текущего месяца, от самого свежего к более старым
                            val currentDateTime = DateTimeController.toUTCZoneDateTime(LocalDateTime.now())
                            // Sorting descending makes index 0 and first() the newest accrual,
                            // which the isNotAccrued flag and both saves rely on.
                            val thisMonthAccruals = profile.cashbackData.cashbackAccurals
                                .filter { inCurrentMonth(it.date, currentDateTime) }
                                .sortedByDescending { it.date }

                            // isCashBackUp is computed before the empty-list check but is only
                            // used in the positive results.
                            val isCashBackUp = profile.cashbackData.isCashBackUp()
                            if (thisMonthAccruals.isEmpty()) {
                                return@flatMap doNotShow()
                            }
                            val percent = profile.cashbackData.cashbackPercent
                            val beforeDate = profile.cashbackData.cashbackDateTill

                            return@flatMap getLastCashBackAccrual(profile.digitsLogin).flatMap { optionalLastCashBackAccrual ->
                                val lastCashBackAccrual = optionalLastCashBackAccrual.data

                                // Only the newest accrual is checked: if its sum is 0 the flag is
                                // true even when older accruals this month have nonzero sums.
                                val isNotAccrued: Boolean = thisMonthAccruals[0].sum == 0
                                if (lastCashBackAccrual == null) {
                                    //если не было сохранений, сохраняем последнее отркуальное начисление и ставим флаг в true

                                    cashBackRepository.setLastCashBackAccrual(
                                        profile.digitsLogin,
                                        thisMonthAccruals.first()
                                    ).toSingle {
                                        Result(
                                            true,
                                            percent,
                                            beforeDate,
                                            thisMonthAccruals,
                                            isCashBackUp,
                                            isNotAccrued
                                        )
                                    }
                                } else {
                                    //если сохранение было, то сравниваем последнее сохраненное с загруженным
                                    val isNewAccrualInList =
                                        thisMonthAccruals.any { it.date > lastCashBackAccrual.date }

                                    // The comparison is strict, so an accrual dated exactly like
                                    // the saved one is not new. Because the list is newest first,
                                    // first() is newer whenever any item is. Example: saved at
                                    // 10:00 and the list holds 12:00 and 09:00, so the result is
                                    // true and 12:00 is saved; if the list holds only 10:00,
                                    // doNotShow is returned.
                                    if (isNewAccrualInList) {
                                        //если есть более свежее начисление в текущем месяце то сохраняем самое свежее из всех начислений, ставим флаг в true
                                        cashBackRepository.setLastCashBackAccrual(
                                            profile.digitsLogin,
                                            thisMonthAccruals.first()
                                        ).toSingle {
                                            Result(
                                                true,
                                                percent,
                                                beforeDate,
                                                thisMonthAccruals,
                                                isCashBackUp,
                                                isNotAccrued
                                            )
                                        }
                                    } else {
                                        //если нет более свежего начисления, то ставим флаг в false
                                        return@flatMap doNotShow()
                                    }
                                }
                            }
                        }
                    } else {
                        doNotShow()
                    }
                }
            } else {
                doNotShow()
            }
        }
    }

    /**
     * The placeholder Result has isNeedShow false, percent 0, an empty list and parseLocal(0) as
     * beforeDate. Callers should read isNeedShow before using the other fields.
     */
    private fun doNotShow(): Single<Result> =
        Single.just(
            Result(
                false,
                0,
                DateTimeController.parseLocal(0),
                emptyList(),
                isCashBackUp = false,
                isNotAccrued = false
            )
        )

    private fun isAuth(): Single<Boolean> {
        return authDataSource.isAuth()
    }

    private fun isCashBackStatusOn(): Single<Boolean> {
        return cashBackRepository.isCashBackStatusOn()
    }

    private fun getShortProfile(): Single<Optional<Profile>> {
        return profileRepository.getShortProfile()
    }

    private fun getLastCashBackAccrual(login: String): Single<Optional<CashbackAccrual>> {
        return cashBackRepository.getLastCashBackAccrual(login)
    }

    /**
     * Both month and year must match. An accrual from month 3 of last year is excluded when the
     * current time falls in month 3 of this year.
     */
    private fun inCurrentMonth(accrualDate: LocalDateTime, currentDateTime: ZonedDateTime): Boolean {
        val zonedDate = DateTimeController.toUTCZoneDateTime(accrualDate)
        return zonedDate.monthValue == currentDateTime.monthValue && zonedDate.year == currentDateTime.year
    }
}
