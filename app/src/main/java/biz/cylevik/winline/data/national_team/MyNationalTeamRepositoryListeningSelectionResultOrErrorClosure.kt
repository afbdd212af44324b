/*
 * Narrows a loosely typed response to NationalTeamSelectionResponse and turns anything else into a
 * thrown SelectTeamException, which ends an RxJava stream with an error.
 */
package biz.cylevik.winline.data.national_team

import biz.cylevik.winline.data.favorite_team.SelectTeamException
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamSelectionResponse

import io.reactivex.rxjava3.functions.Function

internal object MyNationalTeamRepositoryListeningSelectionResultOrErrorClosure : Function<Any, NationalTeamSelectionResponse> {

    override fun apply(response: Any): NationalTeamSelectionResponse {
        if (response is NationalTeamSelectionResponse) {
            return response
        }
        else if (response is StepError) {
            throw SelectTeamException(response.status)
        }
        // Any object that is neither type fails with status 0.
        throw SelectTeamException(0)
    }
}
