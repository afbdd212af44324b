/*
 * Wires the coupon data source and the use cases that save, load and remove bets and listen for
 * coupon results and badge data. The data source binding is scoped once per component. Most use
 * cases instead build theirs by calling Injection with the context directly, so whether they share
 * that instance depends on Injection. Only the bet-list saver receives the graph-scoped one. Every
 * use-case provider is unscoped and gives a new use case on each injection.
 */
package biz.cylevik.winline.di.coupon

import android.content.Context

import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponResult
import biz.cylevik.winline.domain.coupon.usecases.LoadBets
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount
import biz.cylevik.winline.domain.coupon.usecases.MainListeningCouponResult
import biz.cylevik.winline.domain.coupon.usecases.RemoveBet
import biz.cylevik.winline.domain.coupon.usecases.RemoveBets
import biz.cylevik.winline.domain.coupon.usecases.SaveBet
import biz.cylevik.winline.domain.coupon.usecases.SaveBets

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CouponModule {
    @Singleton
    @Provides
    fun provideCouponDataSource(context: Context): CouponDataSource {
        return Injection.provideCouponDataSource(context)
    }

    @Provides
    fun provideSaveBet(context: Context): SaveBet {
        return SaveBet(Injection.provideCouponDataSource(context))
    }

    /**
     * Delegated wholly to Injection, which chooses its dependencies.
     */
    @Provides
    fun provideLoadBets(context: Context): LoadBets {
        return Injection.provideLoadBets(context)
    }

    @Provides
    fun provideRemoveBet(context: Context): RemoveBet {
        return Injection.provideRemoveBetFromCoupon(context)
    }

    @Provides
    fun provideRemoveBets(context: Context): RemoveBets {
        return Injection.provideRemoveBetsFromCoupon(context)
    }

    @Provides
    fun provideListeningCouponResult(context: Context): ListeningCouponResult {
        return ListeningCouponResult(Injection.provideCouponDataSource(context))
    }

    /**
     * Combines the coupon data source with the balance-update request sender, both taken from
     * Injection.
     */
    @Provides
    fun provideMainListeningCouponResult(context: Context): MainListeningCouponResult {
        return MainListeningCouponResult(
            Injection.provideCouponDataSource(context),
            Injection.provideSendUpdateBalanceRequest(context)
        )
    }

    @Provides
    fun provideLoadBadgesData(context: Context): LoadBetsInGameCount {
        return LoadBetsInGameCount(Injection.provideCouponDataSource(context))
    }

    @Provides
    fun provideListeningBadges(context: Context): ListeningCouponBadgesData {
        return ListeningCouponBadgesData(Injection.provideCouponDataSource(context))
    }

    @Provides
    fun provideSaveBets(couponDataSource: CouponDataSource): SaveBets {
        return SaveBets(couponDataSource)
    }

}
