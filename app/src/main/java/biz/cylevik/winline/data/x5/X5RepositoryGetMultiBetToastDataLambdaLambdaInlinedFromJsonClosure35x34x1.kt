/*
 * Gson type token that keeps the full MultiBetToastShownTourIds type for JSON parsing.
 */
package biz.cylevik.winline.data.x5

import com.google.gson.reflect.TypeToken

class X5RepositoryGetMultiBetToastDataLambdaLambdaInlinedFromJsonClosure35x34x1 : TypeToken<X5Repository.MultiBetToastShownTourIds>()
