/*
 * Gson model of a named group, its JSON rows held as lineData.
 */
package biz.cylevik.winline.domain.national_team

import com.google.gson.annotations.SerializedName

class Groups(
    @SerializedName("name")
    val name: String,
    @SerializedName("rows")
    val lineData: List<Rows>
)
