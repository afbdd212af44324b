/*
 * Gson response model holding a success flag and an error object that may be null.
 */
package biz.cylevik.winline.data.network.services.push

import com.google.gson.annotations.SerializedName

class TestPushResponse(
    @SerializedName("isCorrect")
    val isCorrect: Boolean,
    @SerializedName("error")
    val error: TestPushError?
)
