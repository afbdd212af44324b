package biz.cylevik.winline.presentation.smart_id.kyc_flow

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.se.SmartEngineRepository
import biz.cylevik.winline.data.se.SmartEngineSettings
import biz.cylevik.winline.data.se.SmartEngineStepResponse
import biz.cylevik.winline.presentation.smart_id.RecognizeResultProcessor
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Passport step of the scan identification: waits for the recognition bundle, checks the scanned
 * passport against the server's grading settings and, when it passes, goes on to the selfie; a
 * failed scan is reported (se.check, type 1) and counted against the allowed attempts.
 */
class ScanPassportPresenter(
    di: Koin,
    private val smartEngineRepository: SmartEngineRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun setScreenState(isLoading: Boolean, isError: Boolean, isBtnScanIsVisible: Boolean, isVideoVerifBtnVisible: Boolean)
        fun updateProgress(progress: Int)
        fun openTakeSelfieFragment()
        fun setErrorRequestState()
        fun showTipsForImprovingResults(message: String)
        fun setErrorState(state: Int)
    }

    override fun start() {
        super.start()
        if (smartEngineRepository.getFileBundle() != null) {
            setupScreenState(isError = false)
        } else {
            view.setScreenState(isLoading = true, isError = false, isBtnScanIsVisible = false, isVideoVerifBtnVisible = false)
            listenBundleDownloading()
        }
    }

    private fun listenBundleDownloading() {
        disposables += smartEngineRepository.listeningProgressDownloading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Without a content length the progress is shown as indeterminate.
                val progress = if (it.contentLength > 0) (it.bytesRead * 100 / it.contentLength).toInt() else -1
                view.updateProgress(progress)
            }, { Timber.e(it) })
        disposables += smartEngineRepository.listeningBundleDownloading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setupScreenState(isError = false) }, { Timber.e(it) })
        // A failed download reaches only the caller of loadBundleConfig, never the bus above.
        disposables += smartEngineRepository.loadBundleConfig()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                Timber.e(it)
                view.setErrorRequestState()
            })
    }

    private fun setupScreenState(isError: Boolean) {
        disposables += smartEngineRepository.getSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settings ->
                showButtons(settings, smartEngineRepository.getCountTryDocs(), isError)
            }, {
                Timber.e(it)
                view.setErrorRequestState()
            })
    }

    /** Rescanning is offered below docForce attempts, the video call from docAlt attempts on. */
    private fun showButtons(settings: SmartEngineSettings, countTryDocs: Int, isError: Boolean) {
        LogsUtils.logKYC("jojo :: countTryDocs=$countTryDocs, docForce=${settings.docForce}, docAlt=${settings.docAlt}")
        view.setScreenState(
            isLoading = false,
            isError = isError,
            isBtnScanIsVisible = countTryDocs < (settings.docForce ?: 0),
            isVideoVerifBtnVisible = countTryDocs >= (settings.docAlt ?: 0)
        )
    }

    fun validateResult(result: RecognizeResultProcessor) {
        disposables += smartEngineRepository.getSettings()
            .map { settings -> settings to result.validateResult(settings) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (settings, badChecks) ->
                val isSuccess = badChecks.isEmpty() && !result.forensicsNotConducted()
                if (isSuccess) {
                    view.openTakeSelfieFragment()
                } else {
                    sendFailedCheck(result)
                    showButtons(settings, smartEngineRepository.incCountTryDocs(), isError = true)
                    view.showTipsForImprovingResults(result.invalidCheck)
                }
            }, {
                Timber.e(it)
                view.setErrorRequestState()
            })
    }

    private fun sendFailedCheck(result: RecognizeResultProcessor) {
        val data = SmartEngineRepository.SendData(result.getForensics().toSortedMap(), SEND_TYPE_DOCS_FAILED, "", 0, 0)
        disposables += smartEngineRepository.sendSERequest(data)
            .map { value ->
                if (value is SmartEngineStepResponse && value.status == 0) {
                    profileRepository.updateExtendedProfileCache(value.statusOut)
                }
                value
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is SmartEngineStepResponse && it.status > 1) {
                    view.setErrorState(it.status)
                } else if (it is StepError) {
                    LogsUtils.log("jojo :: status=${it.status}, stepId=${it.stepId}")
                }
            }, {
                Timber.e(it)
                view.setErrorRequestState()
            })
    }

    private companion object {
        /** se.check type of a passport scan that failed the checks. */
        const val SEND_TYPE_DOCS_FAILED = 1
    }
}
