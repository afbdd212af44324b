package biz.cylevik.winline.presentation.sport_games_tv.sport_games_list

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.domain.fast_games.Game
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * List of the fast games, as the static game config describes them.
 */
class SportGamesListPresenter(
    koin: Koin,
    private val view: View,
    private val appRepository: AppRepository = koin.get()
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun loadFastGamesList(games: List<Game>)
        fun showError()
    }

    override fun start() {
        super.start()
        disposables += appRepository.getFastGamesList()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.loadFastGamesList(it.games) }, {
                Timber.e(it)
                view.showError()
            })
    }
}
