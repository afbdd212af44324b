/*
 * Overrides history loading to return four generated CashBackHistory entries after a one-second
 * delay, with random minimums and cashback sums. A day counter starting at 15 goes down by one per
 * entry and is never reset, so each load produces earlier dates. The response's boolean becomes
 * true once that counter drops below zero.
 */
package biz.cylevik.winline.data.cashback

import android.content.Context
import android.content.SharedPreferences

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.cashback.CashBackHistoryListResponse
import biz.cylevik.winline.domain.cashback.CashBackHistory

import com.google.gson.Gson

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

import java.time.LocalDate
import java.util.concurrent.TimeUnit

import kotlin.random.Random

class TestCashBackRepository(
    appContext: Context,
    socketClient: WebSocketClient,
    prefs: SharedPreferences,
    gson: Gson
) : CashBackRepository(
    appContext,
    socketClient,
    prefs,
    gson
) {

    /**
     * Shared across loads and decremented by each generated entry, so consecutive loads continue
     * the date sequence.
     */
    private var testCashBackDaysCount = MIN_HISTORY_DAYS_COUNT

    override fun loadHistory() = SingleFromCallable {
        // The flag is evaluated after the list is built. From 15, four loads make 16 entries and
        // leave the counter at -1, so the fourth load is the first to return true.
        CashBackHistoryListResponse(mutableListOf<CashBackHistory>().apply {
            // 0..3 is inclusive, giving four entries per load.
            for (i in 0..3)
                add(createFakeHistory())
        }, testCashBackDaysCount < 0L)
    }.delaySubscription(1, TimeUnit.SECONDS)

    private fun createFakeHistory() = CashBackHistory().apply {
        // Date is midnight today minus 15 days plus the counter before decrement: a counter of 15
        // gives today, 14 gives yesterday, so entries within a load run newest to oldest.
        cashBackDate = LocalDate.now()
            .atTime(0, 0)
            .minusDays(MIN_HISTORY_DAYS_COUNT)
            .plusDays(testCashBackDaysCount--)
        minBet = if (Random.nextBoolean()) 500 else 1500
        minDeposit = if (Random.nextBoolean()) 500 else 1500
        betDaily = 1000
        depositDaily = 1000
        // Randomly either 15000000 or zero.
        cashBackSum = if (Random.nextBoolean()) 15000000 else 0
        cashBackPercent = 20
    }

    companion object {
        private const val MIN_HISTORY_DAYS_COUNT = 15L
    }
}
