/*
 * Gives Gson the generic Map<String, CashbackAccrual> type, which erasure would otherwise lose,
 * for parsing.
 */
package biz.cylevik.winline.data.cashback

import biz.cylevik.winline.domain.cashback.CashbackAccrual

import com.google.gson.reflect.TypeToken

class CashBackRepositoryGetLastShownCashbackAccrualLambdaInlinedFromJsonClosure7x1 : TypeToken<Map<String, CashbackAccrual>>()
