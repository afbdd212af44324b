/*
 * Holds one key and its Boolean value from a game's params list.
 */
package biz.cylevik.winline.domain.fast_games

class Params(
    val key: String,
    val value: Boolean
)
