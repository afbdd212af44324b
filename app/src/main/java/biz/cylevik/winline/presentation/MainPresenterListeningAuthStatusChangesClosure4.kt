/*
 * Completion action whose only effect is writing one debug log line through Timber.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Action

import timber.log.Timber

internal object MainPresenterListeningAuthStatusChangesClosure4 : Action {
    override fun run() {
        Timber.d("listeningAuthStatusChanges:: onComplete")
    }

}
