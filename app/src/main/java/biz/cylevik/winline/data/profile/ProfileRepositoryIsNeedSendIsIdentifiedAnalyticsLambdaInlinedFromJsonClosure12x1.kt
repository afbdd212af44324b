/*
 * Captures Map<String, Boolean> so Gson can deserialize into that generic type.
 */
package biz.cylevik.winline.data.profile

import com.google.gson.reflect.TypeToken

class ProfileRepositoryIsNeedSendIsIdentifiedAnalyticsLambdaInlinedFromJsonClosure12x1 : TypeToken<Map<String, Boolean>>()
