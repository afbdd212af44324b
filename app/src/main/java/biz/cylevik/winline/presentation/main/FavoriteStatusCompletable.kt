package biz.cylevik.winline.presentation.main

import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Adds the event to or removes it from the favourites, keeping its stored course-subscription
 * status.
 */
internal class FavoriteStatusCompletable(
    private val event: SportEvent,
    private val isInFavorite: Boolean,
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus
) : Function<Boolean, CompletableSource> {

    constructor(event: SportEvent, isInFavorite: Boolean, presenter: MainFragmentPresenter) :
        this(event, isInFavorite, presenter.changeEventFavouritedStatus)

    override fun apply(isSubscribedToEvent: Boolean): CompletableSource {
        return changeEventFavouritedStatus.execute(
            ChangeEventFavouritedStatus.Params(
                event.id,
                event.championshipId,
                event.sport.id,
                isInFavorite,
                isSubscribedToEvent,
                event.startDate,
                event.radarId,
                event.firstPlayer,
                event.secondPlayer
            )
        )
    }
}
