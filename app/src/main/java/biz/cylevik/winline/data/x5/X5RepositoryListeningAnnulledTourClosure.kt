/*
 * Predicate that passes only completed-tour responses whose tour reports itself as annulled, the
 * opposite of the completed-tour filter.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.data.network.responses.x5.GetX5CompletedTourResponse
import io.reactivex.rxjava3.functions.Predicate

internal object X5RepositoryListeningAnnulledTourClosure : Predicate<GetX5CompletedTourResponse> {

    override fun test(response: GetX5CompletedTourResponse): Boolean {
        return response.tour.isAnnulled()
    }
}
