/*
 * Claims VIP club bonuses and copies the result into locally stored data. Both flows read the
 * short profile for the login and call takeBonus. On success they update the cached balance and
 * rewrite the short profile with the response's VIP level, daily bonus type and level bonus count.
 * The daily flow also marks a history entry and either tops up the balance or adds a free bet,
 * while the level flow overwrites the balance with the server total.
 */
package biz.cylevik.winline.domain.vip_bonus_club

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubMainData
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubTakeResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusType
import biz.cylevik.winline.data.vip_bonus_club.VipClubBonusState
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.time.LocalDateTime
import kotlin.Pair

class VipBonusClubTakeBonus(
    private val profileRepository: ProfileRepository,
    private val vipBonusClubRepository: VipBonusClubRepository,
    private val freeBetRepository: FreeBetRepository
) {

    /**
     * Claims the daily bonus, passing -1 where takeVipLevelBonus passes the chosen level. It emits
     * the takeBonus response only after the local saves finish, and any load or save error fails
     * the Single instead.
     */
    fun takeDailyBonus(): Single<VipBonusClubTakeResponse> {
        return profileRepository.getShortProfile().flatMap { data ->
            val login = data.data?.digitsLogin ?: ""
            vipBonusClubRepository
                .takeBonus(login, -1)
                .flatMap { takeResponse ->
                    if (takeResponse.isSuccess) {
                        // Zip waits for both the main club data and the balance, so an error from
                        // either fails the whole claim.
                        Single.zip(
                            vipBonusClubRepository.getMainData(), profileRepository.loadBalance(),
                            BiFunction { vipData: VipBonusClubMainData, balance: Optional<Balance> ->
                                Pair(vipData, balance)
                            })
                            .flatMapCompletable { (vipData, balance) ->
                                val typeDailyBonus =
                                    if (takeResponse.isDailyFreeBetBonus) VipBonusType.FREE_BET else VipBonusType.REFILL
                                val profileBalance = balance.data
                                // Mark the first available bonus in the history as taken
                                val vipBonusHistory = vipData.history.firstOrNull {
                                    it.state == VipClubBonusState.AVAILABLE
                                }
                                // The entry object from getMainData is changed in place, and the
                                // device's current time is used when the response has no date.
                                vipBonusHistory?.date = takeResponse.date ?: LocalDateTime.now()
                                vipBonusHistory?.sum = takeResponse.sum
                                vipBonusHistory?.state = VipClubBonusState.TAKEN

                                when (typeDailyBonus) {
                                    VipBonusType.REFILL -> {
                                        if (profileBalance == null) {
                                            Completable.complete()
                                        } else {
                                            // Adds the club's dailyBonusSum from the main data to
                                            // the cached total, so 100 plus a daily sum of 50 is
                                            // saved as 150.
                                            val reFillBalance = profileBalance.copy(
                                                totalValue = profileBalance.totalValue + vipData.dailyBonusSum
                                            )
                                            profileRepository.saveBalance(reFillBalance)
                                        }
                                    }
                                    VipBonusType.FREE_BET -> {
                                        // The free bet takes its id and amount from the response,
                                        // and both time fields are set to the current Unix time in
                                        // seconds.
                                        val freeBet = FreeBet(
                                            takeResponse.freeBetId,
                                            takeResponse.sum.toDouble(),
                                            1.01,
                                            "",
                                            (System.currentTimeMillis() / 1000).toInt(),
                                            (System.currentTimeMillis() / 1000).toInt(),
                                            FreeBet.Type.DEFAULT
                                        )
                                        freeBetRepository.addFreeBet(freeBet)
                                    }
                                    else -> {
                                        // Any other bonus type leaves the balance and free bets
                                        // untouched.
                                        Completable.complete()
                                    }
                                }
                            }
                            .toSingle {
                                // Runs only after the balance or free-bet update completes. The
                                // copy keeps every other short-profile field and is null when no
                                // profile was cached.
                                val profile = data.data?.copy(
                                    vipLevel = takeResponse.vipLevel,
                                    vipDailyBonusData = takeResponse.dailyBonusType.type,
                                    vipLevelsBonusCount = takeResponse.vipLevelsBonusCount
                                )
                                Optional(profile)
                            }.flatMapCompletable { optional ->
                                val data = optional.data
                                // With no cached profile the save is skipped, but the response is
                                // still emitted.
                                if (data == null) {
                                    Completable.complete()
                                } else {
                                    profileRepository.saveShortProfile(data)
                                }
                            }.toSingleDefault(takeResponse)
                    } else {
                        // An unsuccessful claim returns the response without touching history,
                        // balance, free bets or profile.
                        Single.just(takeResponse)
                    }
                }
        }
    }


    /**
     * Claims the bonus for the given VIP level. Unlike the daily claim, it reads no main data or
     * history and sets the balance to the server's value.
     */
    fun takeVipLevelBonus(level: Byte): Single<VipBonusClubTakeResponse> {
        return profileRepository.getShortProfile().flatMap { data ->
            val login = data.data?.digitsLogin ?: ""
            vipBonusClubRepository.takeBonus(login, level)
                .flatMap { takeResponse ->
                    if (takeResponse.isSuccess) {
                        // Replaces the total with takeResponse.balanceTotalValue, so a cached 100
                        // with a server total of 180 becomes 180. With no cached balance, both the
                        // balance save and the profile save are skipped.
                        profileRepository.loadBalance()
                            .flatMap { optionalBalance ->
                                optionalBalance.data?.let { balanceData ->
                                    val profileBalance = balanceData.copy(
                                        totalValue = takeResponse.balanceTotalValue
                                    )
                                    profileRepository.saveBalance(profileBalance)
                                        .toSingle {
                                            // The short profile is rewritten only after the
                                            // balance save completes, using the same three
                                            // response fields as the daily claim.
                                            val profile = data.data?.copy(
                                                vipLevel = takeResponse.vipLevel,
                                                vipDailyBonusData = takeResponse.dailyBonusType.type,
                                                vipLevelsBonusCount = takeResponse.vipLevelsBonusCount
                                            )
                                            Optional(profile)
                                        }.flatMapCompletable { optional ->
                                            val data = optional.data
                                            if (data == null) {
                                                Completable.complete()
                                            } else {
                                                profileRepository.saveShortProfile(data)
                                            }
                                        }.toSingleDefault(takeResponse)
                                } ?: Single.just(takeResponse)
                            }
                    } else {
                        // When the claim fails, the response is passed through with no local
                        // changes.
                        Single.just(takeResponse)
                    }
                }
        }
    }
}
