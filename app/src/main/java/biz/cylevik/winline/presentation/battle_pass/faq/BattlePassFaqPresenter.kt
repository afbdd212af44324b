package biz.cylevik.winline.presentation.battle_pass.faq

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.network.responses.battle_pass.faq.BattlePassFaq
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Loads the battle pass FAQ (questions, Discord and rules links) for the FAQ screen.
 */
class BattlePassFaqPresenter(
    private val di: Koin,
    private val battlePassRepository: BattlePassRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        disposables += battlePassRepository.loadFaqBattlePassParams()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setupFaq(it) }, { Timber.e(it) })
    }

    interface View {
        fun setupFaq(faq: BattlePassFaq)
    }
}
