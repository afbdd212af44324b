/*
 * Shows the onboarding screen from a view binding, builds its presenter from the Koin container
 * with this activity as its view, and closes on taps. onCreate must set the binding before
 * setupListeners reads it. Every exit runs through the overridden finish, and onDestroy stops the
 * presenter before the binding is dropped.
 */
package biz.cylevik.winline.presentation.auth.identification.freebet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ActivityFreebetForVerificationOnboardingBinding
import org.koin.android.ext.android.getKoin

class FreebetForVerificationOnBoardingActivity : BaseActivity(), FreebetForVerificationOnBoardingPresenter.View {

    companion object {
        const val TAG = "FreebetForVerificationFragment"

        /**
         * Создание intent для запуска активити онбординга
         * @param context контекст приложения.
         */
        fun newIntent(context: Context) = Intent(context, FreebetForVerificationOnBoardingActivity::class.java)
    }

    /**
     * Ссылка на представление
     */
    private var binding: ActivityFreebetForVerificationOnboardingBinding? = null

    /**
     * Презентер экрана
     */
    private lateinit var presenter: FreebetForVerificationOnBoardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //инфлейтим макет, присваеваем презентеру связь с представлением, запускаем и настраиваем слушатели
        ActivityFreebetForVerificationOnboardingBinding.inflate(layoutInflater).apply {
            setContentView(root)
            binding = this
        }

        // The presenter gets this activity as its View, so its closeOnBoarding calls arrive here.
        presenter = FreebetForVerificationOnBoardingPresenter(getKoin(),
                view = this)

        presenter.start()

        setupListeners()
    }

    /**
     * Настройка слушателей
     */
    private fun setupListeners(){
        // A tap on the root closes the screen without setting a result, so the caller gets
        // RESULT_CANCELED.
        binding?.root?.onClickDebounce { finish() }

        binding?.btnOrderCall?.onClickDebounce {
            // setResult has to run before finish for the caller to receive RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding?.ivClose?.onClickDebounce { finish() }
    }

    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        // Passing zero for both animations closes the screen with no transition, including when
        // closeOnBoarding calls finish.
        overridePendingTransition(0, 0)
    }

    override fun closeOnBoarding() {
        finish()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
        // The binding is cleared so its views are not held after destruction, which is why
        // setupListeners reaches it through safe calls.
        binding = null
    }

}
