/*
 * Shows a full-screen cash-back banner that closes when the user taps its root view, its close
 * icon or its dismiss text. onCreate inflates the binding, then creates a presenter with the Koin
 * container and this activity as its View and starts it. onDestroy stops the presenter and drops
 * the binding. Every close path ends in finish, which turns off the exit animation.
 */
package biz.cylevik.winline.presentation.mainscreen.banners

import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.LayoutStartBannerCashBackBinding
import org.koin.android.ext.android.getKoin

class StartBannerCashBackActivity : BaseActivity(), StartBannerCashBackPresenter.View {
    companion object {
        fun newIntent(context: Context) = Intent(context, StartBannerCashBackActivity::class.java)
    }

    private var presenter: StartBannerCashBackPresenter? = null
    private var _binding: LayoutStartBannerCashBackBinding? = null
    /**
     * Throws if read before onCreate sets _binding or after onDestroy clears it.
     */
    private val binding: LayoutStartBannerCashBackBinding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LayoutStartBannerCashBackBinding.inflate(layoutInflater)

        setContentView(binding.root)

        presenter = StartBannerCashBackPresenter(getKoin(), view = this)
        presenter?.start()

        binding.apply {
            // Each of the three tap targets routes to close, so a tap anywhere on the banner
            // dismisses it.
            vgStartBannerCashBack.onClickDebounce {
                close()
            }

            ivCloseStartBannerCB.onClickDebounce {
                close()
            }

            tvStartBannerDismissCB.onClickDebounce {
                close()
            }
        }

    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations, right after super.finish, makes the banner vanish without
        // a transition.
        overridePendingTransition(0, 0)
    }

    override fun close() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.stop()
        _binding = null
    }

    override fun showDefaultError(e: DefaultError) {

    }

}
