/*
 * Hosts the PIN code flows (intro, create, apply, change and delete) in one activity, choosing the
 * flow from a Mode enum passed as a serializable intent extra. onCreate inflates the binding,
 * opens the matching fragment through MenuRouter into the fragment container, then starts the
 * presenter; onDestroy stops the presenter and clears the binding. The outcome goes back to the
 * caller as the ordinal of a PinCodeCompleteState through finishWithCompleteState, which both back
 * presses and the View's exit callback use. The activity also keeps at most one network-loss toast
 * and shows it again when it is swiped away while the network is still down.
 */
package biz.cylevik.winline.presentation.pincode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityPinCodeBinding
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.mainscreen.ShowingNetworkDisableToast
import biz.cylevik.winline.presentation.pincode.input.PinCodeCompleteState
import biz.cylevik.winline.presentation.pincode.intro.PinCodeIntroFragment
import biz.cylevik.winline.presentation.views.NetworkToast
import com.google.android.material.snackbar.BaseTransientBottomBar
import org.koin.android.ext.android.getKoin

class PinCodeActivity : BaseActivity(), PinCodePresenter.View, ShowingNetworkDisableToast {

    companion object{
        private const val EXTRA_MODE = "biz.cylevik.winline.extras.extra_mode"

        fun createIntentForIntroPin(context: Context) =
            Intent(context, PinCodeActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.INTRO)
                // CLEAR_TOP reuses a PinCodeActivity already in the task and closes the activities
                // above it, instead of stacking another copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        fun createIntentForCreatePin(context: Context) =
            Intent(context, PinCodeActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.CREATE)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        fun createIntentForApply(context: Context) =
            Intent(context, PinCodeActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.APPLY)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        fun createIntentForChangePin(context: Context): Intent {
            return Intent(context, PinCodeActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.CHANGE)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

        fun createIntentForDeletePin(context: Context): Intent {
            return Intent(context, PinCodeActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.DELETE)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    private var _binding: ActivityPinCodeBinding? = null
    /**
     * Valid only between onCreate and onDestroy; outside that window checkNotNull throws.
     */
    private val binding get() = checkNotNull(_binding)

    private val presenter: PinCodePresenter by lazy {
        PinCodePresenter(getKoin(), view = this)
    }

    fun stopPresenter() {
        presenter.stop()
    }

    /**
     * Read lazily on first access in startFragment; a missing extra makes the cast fail, so the
     * activity must be started through the companion factories.
     */
    val mode by lazy { intent.getSerializableExtra(EXTRA_MODE) as Mode }

    val router by lazy {
        MenuRouter(
            supportFragmentManager, R.id.fragment_container,
            null, SharedPreferencesManager.getPreferences(applicationContext)
        )
    }

    private var networkToast: NetworkToast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the window background drawable, so only the content layout draws behind the
        // fragments.
        window.setBackgroundDrawable(null)
        _binding = ActivityPinCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setInsets(binding.root)
        startFragment()
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding and toast references are dropped after the presenter stops, so they do not
        // outlive the destroyed view.
        stopPresenter()
        _binding = null
        networkToast = null
    }

    override fun onBackPressed() {
        // With more than one back stack entry, back pops to the previous PIN screen; on the last
        // entry the activity finishes with a result instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            val completeState = when {
                // Leaving the intro screen with back counts as SUCCESS; leaving any other last
                // screen is CANCEL.
                supportFragmentManager.fragments.lastOrNull() is PinCodeIntroFragment ->
                    PinCodeCompleteState.SUCCESS
                else -> {
                    PinCodeCompleteState.CANCEL
                }
            }
            finishWithCompleteState(completeState)
        }
    }


    /**
     * Finishes the activity, passing the state as the result to the calling activity.
     */
    fun finishWithCompleteState(state: PinCodeCompleteState) {
        // The enum ordinal is the result code, so reordering PinCodeCompleteState changes the
        // values callers receive.
        setResult(state.ordinal)
        super.finish()
        // Zero animation resources turn off the exit transition.
        overridePendingTransition(0,0)
    }

    private fun startFragment() {
        when (mode) {
            Mode.INTRO -> router.openPinCodeIntro()
            Mode.APPLY -> router.openPinCodeApply()
            Mode.CREATE -> router.openPinCodeCreate()
            Mode.CHANGE -> router.openPinCodeChange()
            Mode.DELETE -> router.openPinCodeDelete()

        }
    }

    override fun exit() {
        // A presenter-driven exit reports DEAUTH to the caller.
        finishWithCompleteState(PinCodeCompleteState.DEAUTH)
    }

    enum class Mode {
        INTRO, CREATE, APPLY, CHANGE, DELETE
    }

    override fun showNetworkDisableToast(view: View?) {
        // Falls back to the fragment container when no view is given
        val container = view ?: binding.fragmentContainer
        // Only one toast at a time. After a dismissal other than a swipe the field stays set, so a
        // new toast appears only after hideNetworkToast clears it.
        if (networkToast != null) return
        showNetworkToast(container)
    }

    private fun showNetworkToast(containerView: View) {
        networkToast = NetworkToast.make(containerView)
            .also {
                it?.show()
                it?.addCallback(object : BaseTransientBottomBar.BaseCallback<NetworkToast>() {
                    override fun onDismissed(transientBottomBar: NetworkToast?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        // A swipe while the network is still down shows a fresh toast in the same
                        // container and stores it in networkToast; other dismiss events leave the
                        // toast gone.
                        if (event == DISMISS_EVENT_SWIPE && !NetworkStateHelper.hasNetwork) {
                            showNetworkToast(containerView)
                        }
                    }
                })
            }

    }

    override fun hideNetworkToast() {
        // Dismisses the current toast and clears the reference, so the next
        // showNetworkDisableToast call can show a new one.
        networkToast?.dismiss()
        networkToast = null
    }

}
