/*
 * Gson type token for a map of string keys to string-to-Long maps.
 */
package biz.cylevik.winline.data.app

import com.google.gson.reflect.TypeToken

class AppRepositorySetAwaitIdentificationInlinedFromJsonClosure :
    TypeToken<Map<String, Map<String, Long>>>(){
}
