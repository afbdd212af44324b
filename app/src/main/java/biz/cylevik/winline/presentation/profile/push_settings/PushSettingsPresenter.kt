/*
 * Gives the push settings view a fixed, ordered list of sport rows and sets the favourites
 * repository's onboarding-shown state to true. The repository comes from Koin unless the caller
 * passes one.
 */
package biz.cylevik.winline.presentation.profile.push_settings

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.favourite.FavouriteRepository

import org.koin.core.Koin

class PushSettingsPresenter(
    di: Koin,
    private val favouriteRepository: FavouriteRepository = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {
    /**
     * The list is built here without any repository or network call, so this order is the
     * on-screen order: a click at position 3 means basketball.
     */
    fun getList() {
        view.fillAdapter(
            listOf(
                PushSettingsDelegate.Item(1, R.string.title_football),
                PushSettingsDelegate.Item(4, R.string.title_hockey),
                PushSettingsDelegate.Item(5, R.string.title_tennis),
                PushSettingsDelegate.Item(2, R.string.title_basketball),
                PushSettingsDelegate.Item(205, R.string.title_cybersport),
                PushSettingsDelegate.Item(9999, R.string.title_other)
            )
        )
    }

    fun setNeedShowFavouritesOnboarding() {
        favouriteRepository.changeOnBoardingShownState(true)
    }

    interface View : DisposablesPresenter.BaseView {
        fun fillAdapter(list: List<Any>)
    }
}
