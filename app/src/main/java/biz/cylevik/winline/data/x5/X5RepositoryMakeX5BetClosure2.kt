/*
 * Maps a bet placement network response to the domain bet result, carrying over only its status
 * and betId.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.data.network.responses.x5.MakeX5BetResponse
import biz.cylevik.winline.domain.x5.MakeX5BetResult
import io.reactivex.rxjava3.functions.Function

internal object X5RepositoryMakeX5BetClosure2 : Function<MakeX5BetResponse, MakeX5BetResult> {

    override fun apply(response: MakeX5BetResponse): MakeX5BetResult {
        return MakeX5BetResult(
            response.status,
            response.betId
        )
    }
}
