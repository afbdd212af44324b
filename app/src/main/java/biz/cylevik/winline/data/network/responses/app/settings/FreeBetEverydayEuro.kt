/*
 * Gson model with three nullable flags, read from the keys active, bulb and bulb_stress.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class FreeBetEverydayEuro(
    @SerializedName("active") val active: Boolean?,
    @SerializedName("bulb") val bulb: Boolean?,
    @SerializedName("bulb_stress") val bulbStress: Boolean?
)
