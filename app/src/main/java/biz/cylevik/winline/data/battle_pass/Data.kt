/*
 * Holds the four values zipped together in CheckIsUserRegisterOnSeason, so the next step can take
 * the profile, token and both settings responses from one object.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.CrmSettingsResponse
import biz.cylevik.winline.domain.profile.Profile

class Data(
    val shortProfile: Optional<Profile>,
    val token: String,
    val crmSettings: CrmSettingsResponse,
    val appSettings: AppSettingsResponse
)
