/*
 * Keeps the generic type List<X5TourUpdate> available at runtime for Gson deserialization.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.domain.x5.update.X5TourUpdate

import com.google.gson.reflect.TypeToken

class TestX5RepositoryListeningX5UpdateSpecialInlinedFromJsonClosure1x2 : TypeToken<List<X5TourUpdate>>()
