/*
 * Gson type token that captures AppRepository.Container for generic JSON deserialization.
 */
package biz.cylevik.winline.data.app

import com.google.gson.reflect.TypeToken

internal class AppRepositorySaveSubscribedBetIdsLambdaInlinedFromJsonClosure19x1 : TypeToken<AppRepository.Container>(){ }
