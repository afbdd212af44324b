/*
 * Holds a contest response that Gson fills from the annotated JSON keys. Helpers look up a
 * description by id. A "%%" in its text splits the title part from the description part.
 */
package biz.cylevik.winline.data.external_partner

import com.google.gson.annotations.SerializedName

class ExternalPartnerResponse(
    @SerializedName("error")
    val error: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("descriptions")
    val descriptions: List<Description>?,
    @SerializedName("date_from")
    val dateFrom: String?,
    @SerializedName("date_to")
    val dateTo: String?
) {

    @Suppress("MemberVisibilityCanBePrivate")
    class Description(
        @SerializedName("id")
        val id: Int,
        @SerializedName("text")
        val text: String
    )

    /**
     * Result codes; error holds one of these values.
     */
    companion object {
        const val NEED_AUTH = 0
        const val SUBSCRIBE = 1
        const val UNSUBSCRIBE = 2
        const val INVALID_LINK = 3
        const val ALREADY_ENDED = 4
        const val ALREADY_PARTICIPATING = 5
    }

    /**
     * Both a null code and NEED_AUTH (0) count as no error.
     */
    fun isError(): Boolean = error != null && error != NEED_AUTH

    /**
     * "Cup%%Rules" gives "Cup"; text without "%%" falls back to name; an unknown id gives "".
     */
    fun getTitle(id: Int): String = descriptions
        ?.firstOrNull { it.id == id }
        ?.let {
            if (it.text.contains("%%", true)) {
                it.text.substringBefore("%%")
            } else {
                name ?: ""
            }
        } ?: ""

    /**
     * "A%%B%%C" gives "C"; text without "%%" is returned whole.
     */
    fun getDescription(id: Int): String = descriptions?.firstOrNull { it.id == id }?.text?.substringAfterLast("%%") ?: ""
}
