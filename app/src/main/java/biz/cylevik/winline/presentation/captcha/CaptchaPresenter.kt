package biz.cylevik.winline.presentation.captcha

import android.util.Base64
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.captcha.CaptchaRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import timber.log.Timber
import java.nio.ByteBuffer

/**
 * Loads the captcha for this device's address, draws it and sends the answer; a passed captcha
 * returns the connection options the server answered with.
 */
class CaptchaPresenter(
    di: Koin,
    private val captchaRepository: CaptchaRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    private var token: String = ""
    private var width: Int = 0
    private var height: Int = 0
    private var ip: String = ""

    /**
     * Asks for the public address first, then loads a captcha of the surface's size for it.
     */
    fun getIp(width: Int, height: Int) {
        this.width = width
        this.height = height
        if (!NetworkStateHelper.hasNetwork) {
            view.showNetworkToast()
            return
        }
        disposables += captchaRepository.getIp()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ip = it.ip
                    loadCaptcha()
                },
                {
                    Timber.e(it)
                    view.showDefaultError(DefaultError(it))
                }
            )
    }

    private fun loadCaptcha() {
        disposables += captchaRepository.loadCaptcha(width, height, ip)
            .subscribeOn(WinSchedulers.io)
            .map {
                token = it.token
                ByteBuffer.wrap(Base64.decode(it.captcha, Base64.DEFAULT))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.drawCaptcha(it) },
                {
                    Timber.e(it)
                    view.showDefaultError(DefaultError(it))
                }
            )
    }

    /**
     * A non-blank answer from the server holds the options for the next socket connection; a
     * blank one or an error means the answer was wrong, and a new captcha is drawn.
     */
    fun sendAnswer(answer: String, ip: String) {
        disposables += captchaRepository.sendAnswer(answer, ip, token)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { extraOptions ->
                    if (extraOptions.isNotBlank()) {
                        // The captcha pair of the next profile answer is kept for reconnects.
                        captchaRepository.setIsNeedSaveSessionAndClientCaptchas(true)
                        view.closeCaptcha(extraOptions.trim())
                    } else {
                        view.showInvalidCaptcha()
                        loadCaptcha()
                    }
                },
                {
                    Timber.e(it)
                    view.showInvalidCaptcha()
                    loadCaptcha()
                }
            )
    }

    interface View : BaseView {
        fun drawCaptcha(byteBuffer: ByteBuffer)
        fun showInvalidCaptcha()
        fun showNetworkToast()
        fun closeCaptcha(extraOptions: String)
    }
}
