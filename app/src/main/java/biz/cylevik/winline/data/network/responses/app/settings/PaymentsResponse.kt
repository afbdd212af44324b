/*
 * Gson model holding the optional alert read from the key init_alert.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class PaymentsResponse(
    @SerializedName("init_alert") val initAlert: TitleContentResponse?
)
