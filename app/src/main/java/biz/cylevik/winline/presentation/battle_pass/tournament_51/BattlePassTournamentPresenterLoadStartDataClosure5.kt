/*
 * Logs errors reaching it through Timber with a loadStartData prefix; it neither rethrows nor
 * recovers.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.base.Timber

import io.reactivex.rxjava3.functions.Consumer

internal object BattlePassTournamentPresenterLoadStartDataClosure5 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e("loadStartData error: $it")
    }
}
