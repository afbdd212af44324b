/*
 * Gson-mapped reply carrying a captcha string and its token.
 */
package biz.cylevik.winline.data.network.responses.captcha

import com.google.gson.annotations.SerializedName

class CaptchaResponse (
    @SerializedName("token")
    val token: String,
    @SerializedName("captcha")
    val captcha: String
)
