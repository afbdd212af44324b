/*
 * Sets or clears an event's favourite flag, but only for an authorised user; anyone else gets a
 * Completable that fails with AddToFavouriteIsNotAuthException. Adding stores the event and then
 * takes it off the ignored list. Removing first reads the stored sport id, deletes the favourite,
 * and then reloads the favourite championship ids to decide whether to record the event as
 * ignored. Each step is subscribed only after the previous one completes.
 */
package biz.cylevik.winline.domain.favourite.usecases

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository

import io.reactivex.rxjava3.core.Completable

class ChangeEventFavouritedStatus(
    internal val favouriteRepository: FavouriteRepository,
    private val authRepository: AuthRepository,
) {
    fun execute(params: Params): Completable {
        return authRepository.isAuth()
            .flatMapCompletable { isAuth ->
                if (isAuth) {
                    // A re-favourited event is removed from the ignored list after the add
                    // completes, so it does not end up both favourited and ignored.
                    if (params.isInFavorite) {
                        favouriteRepository.addEventToFavourite(
                            params.eventId,
                            params.champId,
                            params.sportId,
                            params.isSubscribedToEvent,
                            params.startDate,
                            params.radarId,
                            params.firstPlayer,
                            params.secondPlayer,
                        )
                            .andThen(
                                favouriteRepository.removeIgnoredEvent(
                                    params.eventId,
                                    params.champId,
                                )
                            )
                    } else {
                        // The sport id used for removal is read back from the repository rather
                        // than taken from params.sportId, which is nullable.
                        favouriteRepository.getSportIdByEventId(params.eventId)
                            .flatMapCompletable { sportId ->
                                favouriteRepository.removeEventFromFavourite(
                                    params.eventId,
                                    params.champId,
                                    sportId.data,
                                    params.isSubscribedToEvent,
                                    params.startDate,
                                    params.radarId,
                                    params.firstPlayer,
                                    params.secondPlayer,
                                )
                            }.andThen(
                                favouriteRepository.loadFavouriteChampionshipsIds(),
                            ).flatMapCompletable { champsIds ->
                                // If the event's championship is still favourited, mark the event as ignored
                                if (champsIds.any { it.id == params.champId }) {
                                    favouriteRepository.addIgnoredEvent(params.eventId, params.champId)
                                } else {
                                    // Example: after event 10 of championship 3 is removed, event
                                    // 10 is recorded as ignored if championship 3 is still
                                    // favourited; otherwise nothing more happens.
                                    Completable.complete()
                                }
                            }
                    }
                } else {
                    // The refusal goes through the stream rather than being thrown, so subscribers
                    // receive it in onError.
                    Completable.error(AddToFavouriteIsNotAuthException())
                }
            }
    }

    /**
     * It extends Throwable directly, not Exception, and carries no message.
     */
    class AddToFavouriteIsNotAuthException : Throwable()

    /**
     * startDate, radarId, firstPlayer, secondPlayer and isSubscribedToEvent go to whichever
     * repository call runs, while sportId is read only when adding.
     */
    class Params(
        val eventId: Int,
        val champId: Int,
        val sportId: Int?,
        val isInFavorite: Boolean,
        val isSubscribedToEvent: Boolean,
        val startDate: Int?,
        val radarId: Int?,
        val firstPlayer: String,
        val secondPlayer: String,
    )
}
