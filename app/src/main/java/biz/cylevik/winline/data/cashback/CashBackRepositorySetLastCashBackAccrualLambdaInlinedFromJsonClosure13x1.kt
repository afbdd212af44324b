/*
 * Captures ArrayMap<String, CashbackAccrual>, keeping its generic arguments, so Gson can
 * deserialize JSON into that map type.
 */
package biz.cylevik.winline.data.cashback

import androidx.collection.ArrayMap

import biz.cylevik.winline.domain.cashback.CashbackAccrual

import com.google.gson.reflect.TypeToken

class CashBackRepositorySetLastCashBackAccrualLambdaInlinedFromJsonClosure13x1 : TypeToken<ArrayMap<String, CashbackAccrual>>()
