/*
 * Presenter for the tournament fragment; it takes its repository from the Koin root scope unless
 * one is passed, and its view contract adds showLoading.
 */
package biz.cylevik.winline.presentation.rpl

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.rpl_tournament.RplTournamentRepository
import org.koin.core.Koin

class RplTournamentFragmentPresenter(
    private val di: Koin,
    private val rplTournamentRepository: RplTournamentRepository = di.scopeRegistry.rootScope.get(),
    private val view: View
) : DisposablesPresenter(view) {

    override fun start() {
        super.start()
    }

    interface View : DisposablesPresenter.BaseView {
        fun showLoading()
    }
}
