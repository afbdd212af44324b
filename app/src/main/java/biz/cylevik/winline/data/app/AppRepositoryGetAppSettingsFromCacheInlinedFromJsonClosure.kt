/*
 * Captures AppSettingsResponse as a Gson TypeToken so JSON can be deserialized into that type.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import com.google.gson.reflect.TypeToken

class AppRepositoryGetAppSettingsFromCacheInlinedFromJsonClosure : TypeToken<AppSettingsResponse>()
