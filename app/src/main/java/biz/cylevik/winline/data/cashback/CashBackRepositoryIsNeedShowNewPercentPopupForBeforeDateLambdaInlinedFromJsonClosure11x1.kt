/*
 * Gives Gson the full Map<String, String> type for parsing JSON into maps.
 */
package biz.cylevik.winline.data.cashback

import com.google.gson.reflect.TypeToken

class CashBackRepositoryIsNeedShowNewPercentPopupForBeforeDateLambdaInlinedFromJsonClosure11x1 : TypeToken<Map<String, String>>()
