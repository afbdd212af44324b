/*
 * Gson maps the push JSON key targetRequestId into this nullable field.
 */
package biz.cylevik.winline.presentation.fcm

import com.google.gson.annotations.SerializedName

class DeletePushPayload(
    @SerializedName("targetRequestId")
    val targetRequestId: Int?
)
