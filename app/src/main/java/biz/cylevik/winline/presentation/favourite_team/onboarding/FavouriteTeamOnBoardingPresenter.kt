package biz.cylevik.winline.presentation.favourite_team.onboarding

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Loads the favourite team onboarding pages of the given type; every page has the close icon,
 * which the screen handles.
 */
class FavouriteTeamOnBoardingPresenter(
    private val di: Koin,
    private val favouriteTeamOnBoardingRepository: FavouriteTeamOnBoardingRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    fun getList(type: String) {
        disposables += favouriteTeamOnBoardingRepository.getOnBoardingList(type, needShowCloseIcon = true)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setList(it) }, { Timber.e(it) })
    }

    interface View {
        fun setList(list: List<OnBoardingAdapter.Item>)
        fun showDefaultError(e: DefaultError)
    }
}
