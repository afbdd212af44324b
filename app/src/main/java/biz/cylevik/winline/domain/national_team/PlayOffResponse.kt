/*
 * Gson model of the bracket with optional colours; state starts as MAIN.
 */
package biz.cylevik.winline.domain.national_team

import com.google.gson.annotations.SerializedName

class PlayOffResponse(
    @SerializedName("playoff")
    val playoff: Playoff,
    @SerializedName("params")
    val colorParams: ColorParams?

) {
    var state: State = State.MAIN

    enum class State {
        MEN, WOMEN, MAIN
    }
}
