package biz.cylevik.winline.data.custom_tournaments

/**
 * Each flag gates one push or banner kind independently of the others.
 */
class TournamentsCacheSettings(
    val tournamentsPushAnnouncement: Boolean, //allow push about tournament announcement
    val tournamentsPushProgress: Boolean, //allow push about tournament progress
    val tournamentsBannerAnnouncement: Boolean, //allow banner about tournament announcement
    val tournamentsBannerProgress: Boolean, //allow banner about tournament progress
)
