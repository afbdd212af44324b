/*
 * Keeps the nested Map<String, Map<String, Long>> type intact for Gson despite erasure.
 */
package biz.cylevik.winline.data.app

import com.google.gson.reflect.TypeToken

class AppRepositoryGetAwaitIdentificationInSecondsInlinedFromJsonClosure : TypeToken<Map<String, Map<String, Long>>>()
