/*
 * Captures ArrayMap<String, UpIndicationStatus> as a runtime type so Gson can rebuild that map
 * from JSON.
 */
package biz.cylevik.winline.data.cashback

import androidx.collection.ArrayMap

import biz.cylevik.winline.domain.cashback.up.UpIndicationStatus

import com.google.gson.reflect.TypeToken

class CashBackRepositoryGetUpIndicationStatusLambdaInlinedFromJsonClosure0x1 : TypeToken<ArrayMap<String, UpIndicationStatus>>()
