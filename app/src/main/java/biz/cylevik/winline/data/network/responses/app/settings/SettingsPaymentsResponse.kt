/*
 * Reads the sber_channel number from the settings payments object; fromInt maps it to a
 * SberPaymentAction once a caller has handled null.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class SettingsPaymentsResponse(
    @SerializedName("sber_channel") val sberChannel: Int?,
) {

    enum class SberPaymentAction(val value: Int) {
        PAYMENT_ACTION_FROM_PUSH(0),
        PAYMENT_ACTION_FROM_APP(1);

        companion object {
            /**
             * Unknown numbers fall back to PAYMENT_ACTION_FROM_PUSH, so fromInt(1) gives FROM_APP
             * while fromInt(7) gives FROM_PUSH.
             */
            fun fromInt(value: Int): SberPaymentAction = values().firstOrNull { it.value == value }
                ?: PAYMENT_ACTION_FROM_PUSH
        }
    }
}
