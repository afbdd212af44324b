/*
 * Decides whether the proxy route is used. It never is when the stage flag is set. Otherwise it is
 * used when the last character of the profile's digitsLogin is a digit found in the CRM ids. The
 * extension form forwards to this function.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.network.responses.app.settings.CrmSettingsResponse
import biz.cylevik.winline.domain.profile.Profile

fun isNeedUseProxy(
    crmSettings: CrmSettingsResponse,
    shortProfile: Profile,
    needUseStage: Boolean
): Boolean {
    if (needUseStage) {
        return false
    } else {
        val listOfProxy = crmSettings.ids.orEmpty()
        return (shortProfile
            .digitsLogin.lastOrNull()
            ?.let {
                // A login ending in 7 matches when ids holds 7. An empty login or a non-digit last
                // character gives null, and a null ids list counts as empty.
                if (it.isDigit()) it.digitToInt() else null
            } in listOfProxy)
    }
}

@JvmName("isNeedUseProxyOf")
fun CrmSettingsResponse.isNeedUseProxy(shortProfile: Profile, needUseStage: Boolean): Boolean =
    isNeedUseProxy(crmSettings = this, shortProfile = shortProfile, needUseStage = needUseStage)
