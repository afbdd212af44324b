/*
 * Gson model of the bracket by stage; only roundOf32 is nullable, so that stage may be absent,
 * while the other four lists are declared non-null.
 */
package biz.cylevik.winline.domain.national_team

import com.google.gson.annotations.SerializedName

class Playoff(
    @SerializedName("roundof32")
    val roundOf32: List<Round32>?,
    @SerializedName("eightfinals")
    val eightfinals: List<Eightfinals>,
    @SerializedName("quarterfinals")
    val quarterfinals: List<Quarterfinals>,
    @SerializedName("semifinals")
    val semifinals: List<Semifinals>,
    @SerializedName("finals")
    val finals: List<Finals>
)
