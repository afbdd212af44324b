/*
 * Gson model holding the list read from the filters key.
 */
package biz.cylevik.winline.data.network.responses.cyber

import com.google.gson.annotations.SerializedName

class CyberFiltersResponse(@SerializedName("filters") val filters: List<CyberFilter>)
