/*
 * Holds one page of tour history: page number, last-page flag and tours.
 */
package biz.cylevik.winline.data.tournaments

class TournamentTourHistory(
    val numberPage: Int,
    val isLastPage: Boolean,
    val listTours: List<TournamentTour>
)
