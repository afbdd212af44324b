package biz.cylevik.winline.data.file

/**
 * Tournaments version changed event
 */
object TournamentVersionChangedEvent
