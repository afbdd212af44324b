package biz.cylevik.winline.domain.favourite

/**
 * Сообщает о смене количества событий в избранном.
 */
class FavoriteEventsCountUpdate(val favoriteEventsCount: Int)
