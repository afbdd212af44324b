/*
 * Captures the generic type List<X5Tour> so Gson can deserialize such JSON lists.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.domain.x5.X5Tour

import com.google.gson.reflect.TypeToken

class TestX5RepositoryListeningX5UpdateSpecialInlinedFromJsonClosure1x1 : TypeToken<List<X5Tour>>()
