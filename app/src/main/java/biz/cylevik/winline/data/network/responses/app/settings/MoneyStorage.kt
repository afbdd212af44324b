/*
 * Gson model with two onboarding ids, the second read from no_login_onboarding_id, plus nullable
 * minimum deposit and bonus amounts.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class MoneyStorage(
    @SerializedName("onboarding_id") val storyId: String?,
    @SerializedName("no_login_onboarding_id") val noAuthStoryId: String?,
    @SerializedName("min_deposit") val minDeposit: Double?,
    @SerializedName("min_bonus") val minBonus: Double?
)
