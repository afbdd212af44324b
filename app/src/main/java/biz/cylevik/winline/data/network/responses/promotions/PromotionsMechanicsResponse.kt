/*
 * Gson target for one promotion mechanic: id, name, picture, a conditionals string and a list of
 * PromotionMechanicState, each left null when its key is missing.
 */
package biz.cylevik.winline.data.network.responses.promotions

import com.google.gson.annotations.SerializedName

class PromotionsMechanicsResponse(
    @SerializedName("id")
    val id: Int?,    
    
    @SerializedName("name")
    val name: String?,
 
    @SerializedName("pic")
    val imgUrl: String?,

    @SerializedName("cond")
    val conditionals: String?,

    @SerializedName("states")
    val states: List<PromotionMechanicState>?
)
