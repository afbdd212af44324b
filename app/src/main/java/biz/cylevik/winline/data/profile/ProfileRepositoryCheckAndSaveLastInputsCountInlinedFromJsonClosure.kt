/*
 * Captures the generic type ArrayMap<String, String> so Gson can deserialize into it.
 */
package biz.cylevik.winline.data.profile

import androidx.collection.ArrayMap

import com.google.gson.reflect.TypeToken

class ProfileRepositoryCheckAndSaveLastInputsCountInlinedFromJsonClosure : TypeToken<ArrayMap<String, String>>()
