/*
 * Sealed base for voting states, so a when expression over it can cover each subclass
 * exhaustively.
 */
package biz.cylevik.winline.domain.favorite_team

sealed class VotingState
