package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

/**
 * Gson fills every field as nullable, so an absent JSON key leaves null rather than failing.
 * Equality and copy cover only constructor properties.
 */
data class LeftMenuResponse(
    @SerializedName("and_ver")
    val andVer: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("img_color")
    val imgColor: String?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("ios_ver")
    val iosVer: String?,
    @SerializedName("is_crm0")
    val isCrm0: Boolean?,
    @SerializedName("is_master")
    val isMaster: Boolean?,
    @SerializedName("is_slave")
    val isSlave: Boolean?,
    @SerializedName("is_test")
    val isTest: Boolean?,
    @SerializedName("master_id")
    val masterId: Int?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("is_ft")
    val isFavTeam : Boolean?,
    @SerializedName("ft_id")
    val favTeamId : String?
) : Comparable<LeftMenuResponse>{
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. It stays -1 until
     * assigned.
     */
    var superId : Int = - 1

    // Favourite-team items go first, except against the item with id 225, which always leads
    override fun compareTo(other: LeftMenuResponse) = when {

        // Data-class equality, so two items with the same JSON fields give 0 even when superId
        // differs.
        other == this -> 0
        // A favourite-team item comes before any non-favourite item whose id is not 225; a null id
        // counts as not 225.
        isFavTeam == true && other.isFavTeam != true && other.id?.let { it != 225 } ?: true -> -1
        other.isFavTeam == true && isFavTeam != true && id?.let { it != 225 } ?: true -> 1
        // Among items that are not favourite-team items, id 225 comes first.
        id?.let { it == 225 } ?: false -> -1
        // Remaining items go by order; compareValues puts a null order first.
        other.id?.let { it == 225 } ?: false -> 1
        else -> compareValues(order, other.order)

    }


}
