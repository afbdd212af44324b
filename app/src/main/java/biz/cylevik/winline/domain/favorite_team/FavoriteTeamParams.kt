/*
 * Groups the twelve favourite-team sections that Gson reads from one JSON object, and each section
 * is nullable. A missing section leaves its field null. isMock and the mock instance let callers
 * build and recognise the all-null object.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class FavoriteTeamParams(
        @SerializedName("general")
        val general: FavoriteTeamGeneral?,
        @SerializedName("index")
        val index: FavoriteTeamIndex?,
        @SerializedName("myteam")
        val myTeam: MyTeam?,
        @SerializedName("funds")
        val funds: Funds?,
        @SerializedName("rating")
        val rating: Rating?,
        @SerializedName("store")
        val store: Store?,
        @SerializedName("stats")
        val stats: Stats?,
        @SerializedName("voting_start")
        val votingStart: VotingStart?,
        @SerializedName("voting_selected_variant")
        val votingSelectedVariant: VotingSelectedVariant?,
        @SerializedName("voting_implementation")
        val votingImplementation: VotingImplementation?,
        @SerializedName("voting_implementation_end")
        val votingImplementationEnd: VotingImplementationEnd?,
        @SerializedName("voting_end")
        val votingEnd: VotingEnd?,
) {
        // True when every section is missing.
        fun isMock(): Boolean {
                // A parsed response that lacks all twelve keys also passes this check, so it
                // cannot be told apart from mock.
                return general == null && index == null && myTeam == null &&
                    funds == null && rating == null && store == null &&
                    stats == null && votingStart == null && votingSelectedVariant == null &&
                    votingImplementation == null && votingImplementationEnd == null && votingEnd == null
        }

        companion object {
                /**
                 * The getter builds a new instance on each access. Because this is not a data
                 * class, == against mock compares identity and is false, so test with isMock
                 * instead.
                 */
                val mock: FavoriteTeamParams
                        get() = FavoriteTeamParams(null, null, null, null, null, null, null,
                                null, null, null, null, null)
        }
}
