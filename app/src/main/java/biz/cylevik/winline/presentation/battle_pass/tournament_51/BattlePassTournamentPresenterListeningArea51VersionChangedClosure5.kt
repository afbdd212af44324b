/*
 * Logs any error that reaches it through Timber with a listeningArea51VersionChanged prefix, and
 * does not rethrow or recover.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.base.Timber

import io.reactivex.rxjava3.functions.Consumer

internal object BattlePassTournamentPresenterListeningArea51VersionChangedClosure5 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e("listeningArea51VersionChanged error: $it")
    }
}
