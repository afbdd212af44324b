/*
 * Gson type token that keeps the full SelectedResultsCache type for JSON parsing.
 */
package biz.cylevik.winline.data.x5

import com.google.gson.reflect.TypeToken

class X5RepositoryCacheUserSelectedResultsLambdaLambdaInlinedFromJsonClosure13x11x1 : TypeToken<X5Repository.SelectedResultsCache>()
