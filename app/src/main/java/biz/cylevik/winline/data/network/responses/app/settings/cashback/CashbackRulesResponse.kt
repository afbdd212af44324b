/*
 * Gson-mapped holder of two optional TitleContentResponse blocks, read from the JSON keys block4
 * and block6; no other block keys are mapped.
 */
package biz.cylevik.winline.data.network.responses.app.settings.cashback

import biz.cylevik.winline.data.network.responses.app.settings.TitleContentResponse

import com.google.gson.annotations.SerializedName

class CashbackRulesResponse(
    @SerializedName("block4")
    val block4: TitleContentResponse?,

    @SerializedName("block6")
    val block6: TitleContentResponse?
)
