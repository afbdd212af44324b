/*
 * Loads the user's extended profile for the promo FAQ screen when started. The request runs on the
 * io scheduler and its result is observed on the Android main thread. The subscription goes into
 * the inherited disposables. The nested View interface is the contract the screen implements to
 * receive FAQ parameters.
 */
package biz.cylevik.winline.presentation.promo.faq

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Unless a repository is passed in, it is resolved from the given Koin container.
 */
class PromoFaqPresenter(
    di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        loadPromoSteps()
    }

    private fun loadPromoSteps() {
        disposables += profileRepository.getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The profile is read, but nothing is passed on to the view yet
                val data = it.data
            }, {
                // Failures are only logged and the view is not notified.
                Timber.e("ASO :: error -> ${it.message}")
            })
    }

    interface View {

        fun setupFaq(bonusSum: Int, multiplierRunning: Byte, isIdentified: Boolean)
    }
}
