/*
 * Gson model of the daily task state, stored as JSON by the repository. Its predicates read the
 * nested result and reward fields and treat any missing value as false. The state is ready to play
 * when the task is completed and no free bet has been rolled yet; the prize counts as taken once a
 * rolled image is present. These two are never true together.
 */
package biz.cylevik.winline.data.daily_free_bet

import com.google.gson.annotations.SerializedName

class DailyFreeBetState(
    @SerializedName("error")
    val error: Error?,
    @SerializedName("isCorrect")
    val isCorrect: Boolean?,
    @SerializedName("result")
    val result: Result?
) {

    /**
     * With isCompleted true and reward null, rolledFreeBetImage resolves to null, so this returns
     * true. A null or false isCompleted returns false.
     */
    fun isReadyToGame(): Boolean = result?.run {
        isCompleted == true && reward?.rolledFreeBetImage == null
    } ?: false

    /**
     * Needs both a completed task and a non-null rolled image; an empty string still counts as
     * present.
     */
    fun isPrizeTaken(): Boolean = result?.run {
        isCompleted == true && reward?.rolledFreeBetImage != null
    } ?: false

    /**
     * True for a top-level error object or a non-empty reward error message; isCorrect is not
     * checked.
     */
    fun isError(): Boolean {
        return error != null || !result?.reward?.errorMessage.isNullOrEmpty()
    }

    fun isHaveRewardError(): Boolean = with(result?.reward?.errorMessage) {
        !this.isNullOrEmpty()
    }

    override fun toString(): String {
        return "error - $error\nisCorrect - $isCorrect\nresult - $result"
    }

    class Error(
        @SerializedName("code")
        val code: String?,
        @SerializedName("message")
        val message: String?
    ) {
        override fun toString(): String {
            return "code - $code, message - $message"
        }
    }

    class Result(
        @SerializedName("dayId")
        val dayId: Int?,
        @SerializedName("progress")
        val progress: Int?,
        @SerializedName("isCompleted")
        val isCompleted: Boolean?,
        @SerializedName("reward")
        val reward: Reward?
    ) {
        override fun toString(): String {
            return "dayId - $dayId, progress - $progress, isCompleted - " +
                    "$isCompleted, $reward - $reward"
        }
    }

    class Reward(
        @SerializedName("userRewardId")
        val userRewardId: Int?,
        @SerializedName("possibleFreebetsImages")
        val possibleFreeBetsImages: List<String>?,
        @SerializedName("rolledFreebetImage")
        val rolledFreeBetImage: String?,
        @SerializedName("errorMessage")
        val errorMessage: String?,
    ) {
        override fun toString(): String {
            return "userRewardId - $userRewardId, possibleFreeBetsImages - " +
                    "$possibleFreeBetsImages, rolledFreeBetImage - $rolledFreeBetImage, " +
                    "errorMessage - $errorMessage"
        }
    }
}
