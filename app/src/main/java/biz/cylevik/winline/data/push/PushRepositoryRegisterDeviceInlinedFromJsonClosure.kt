/*
 * Gson type token for reading a stored RegisterTime back from its JSON.
 */
package biz.cylevik.winline.data.push

import com.google.gson.reflect.TypeToken

class PushRepositoryRegisterDeviceInlinedFromJsonClosure: TypeToken<PushRepository.RegisterTime>()
