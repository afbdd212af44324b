/*
 * Gives Gson the full generic type AppRepository.Container for JSON parsing.
 */
package biz.cylevik.winline.data.app

import com.google.gson.reflect.TypeToken

internal class AppRepositoryDeleteSubscribedBetIdsLambdaInlinedFromJsonClosure24x1 : TypeToken<AppRepository.Container>()
