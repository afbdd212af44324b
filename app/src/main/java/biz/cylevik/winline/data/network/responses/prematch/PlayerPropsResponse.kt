/*
 * Wraps the mutable list of player props lines from one response.
 */
package biz.cylevik.winline.data.network.responses.prematch

class PlayerPropsResponse (
    val lines: MutableList<PlayerPropsLineResponse>
)
