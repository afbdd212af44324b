/*
 * Supplies Gson with the generic ArrayMap<String, String> type for JSON parsing.
 */
package biz.cylevik.winline.data.cashback

import androidx.collection.ArrayMap

import com.google.gson.reflect.TypeToken

class CashBackRepositorySetToastIsShownLambdaInlinedFromJsonClosure6x1 : TypeToken<ArrayMap<String, String>>()
