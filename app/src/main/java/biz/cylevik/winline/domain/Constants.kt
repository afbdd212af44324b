package biz.cylevik.winline.domain

object Constants {
    /** Delay of event view updates after the first load, in ms (the first load uses 1500). */
    const val DEFAULT_VIEW_UPDATE_DELAY: Long = 500L
}
