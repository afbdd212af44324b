/*
 * Gson-mapped holder of one optional TitleContentResponse, read from the JSON key no_cashback.
 */
package biz.cylevik.winline.data.network.responses.app.settings.cashback

import biz.cylevik.winline.data.network.responses.app.settings.TitleContentResponse

import com.google.gson.annotations.SerializedName

class CashbackHistoryInfoResponse(
    @SerializedName("no_cashback")
    val noCashback: TitleContentResponse?
)
