/*
 * Wraps a list of fast games as one value.
 */
package biz.cylevik.winline.domain.fast_games

class FastGames(
    val games: List<Game>
)
