/*
 * Supplies Gson with the generic Map<String, String> type when reading JSON.
 */
package biz.cylevik.winline.data.cashback

import com.google.gson.reflect.TypeToken

class CashBackRepositoryIsNeedShowToastInlinedFromJsonClosure : TypeToken<Map<String, String>>()
