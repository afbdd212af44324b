/*
 * Captures ArrayMap<String, Boolean> as a Gson TypeToken for parsing stored JSON into it.
 */
package biz.cylevik.winline.data.profile

import androidx.collection.ArrayMap

import com.google.gson.reflect.TypeToken

class ProfileRepositorySetIsNeedSendIsIdentifiedAnalyticsShownLambdaInlinedFromJsonClosure13x1 :
    TypeToken<ArrayMap<String, Boolean>>()
