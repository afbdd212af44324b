/*
 * Predicate that passes only completed-tour responses whose tour is not annulled, so annulled
 * tours are dropped from this stream.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.data.network.responses.x5.GetX5CompletedTourResponse
import io.reactivex.rxjava3.functions.Predicate

internal object X5RepositoryListeningCompletedTourClosure : Predicate<GetX5CompletedTourResponse> {

    override fun test(response: GetX5CompletedTourResponse): Boolean {
        return !response.tour.isAnnulled()
    }
}
