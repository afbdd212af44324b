package biz.cylevik.winline.presentation.favourite_team.stories

import biz.cylevik.winline.presentation.stories.tabs.StoriesItem
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.favorite_team.VotingEnd
import biz.cylevik.winline.domain.favorite_team.VotingImplementationEnd
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Stories of the favourite team fund: the large photos of the finished voting, in the order the
 * fund tab shows their thumbnails (the tab passes the tapped index).
 */
class StoriesPresenter(
    private val di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val myTeamsEventsRepository: MyTeamsEventsRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        disposables += profileRepository.getFavoriteTeamsParams(true)
            .map { params ->
                val images = when (val state = myTeamsEventsRepository.getVotingState(params)) {
                    is VotingImplementationEnd -> state.options?.map { it?.imageBig ?: it?.imageSmall }
                    is VotingEnd -> state.options?.map { it?.imageBig ?: it?.imageSmall }
                    else -> null
                }
                images.orEmpty().map { StoriesItem.ImageStoriesItem(drawableId = null, url = it) }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setupItems(it) }, { Timber.e(it) })
    }

    interface View : DisposablesPresenter.BaseView {
        fun setupItems(listItems: List<StoriesItem>)
    }
}
