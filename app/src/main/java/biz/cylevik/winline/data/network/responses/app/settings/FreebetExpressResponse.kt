/*
 * Gson model holding one nullable flag, read from the JSON key active.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class FreebetExpressResponse(@SerializedName("active") val active: Boolean?)
