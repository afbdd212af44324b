/*
 * Loads the recognizer bundle config from SmartEngineRepository on the io scheduler and hands it
 * to the view on the main thread, using the repository's key as the signature. Calling start
 * triggers the load, and the subscription joins the base class's disposables. A failure is logged
 * and then reported through setErrorRequestState.
 */
package biz.cylevik.winline.presentation.smart_id.camera

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.se.SmartEngineRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

class CameraPresenter(
    di: Koin,
    private val smartEngineRepository: SmartEngineRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    override fun start() {
        super.start()
        loadBundleConfig()
    }

    private fun loadBundleConfig() {
        disposables += smartEngineRepository.getConfig()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.initPassportRecognizer(it, smartEngineRepository.getSEKey()) }, {
                Timber.e(it)
                view.setErrorRequestState()
            })
    }

    interface View : DisposablesPresenter.BaseView {

        fun initPassportRecognizer(bundleConfig: ByteArray, signature: String?)

        fun setErrorRequestState()

    }

}
