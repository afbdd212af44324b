/*
 * Book kind; Gson maps "0", "1" and "2" to Bet, Win and Deposit.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import com.google.gson.annotations.SerializedName

enum class BookType {

    @SerializedName("0")
    Bet,

    @SerializedName("1")
    Win,

    @SerializedName("2")
    Deposit
}
