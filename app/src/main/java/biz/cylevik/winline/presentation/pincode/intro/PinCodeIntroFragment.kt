/*
 * Shows an intro screen that offers to turn on a PIN code, inflating its view binding, starting
 * the presenter once the view exists and stopping it when the view is destroyed. The back control
 * finishes the host PinCodeActivity with a SUCCESS state, and the turn-on button asks the router
 * to open PIN creation. Both controls ignore repeat taps until a delay has passed.
 */
package biz.cylevik.winline.presentation.pincode.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.FragmentPinCodeIntroBinding
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import biz.cylevik.winline.presentation.pincode.input.PinCodeCompleteState
import org.koin.android.ext.android.getKoin

class PinCodeIntroFragment : BaseFragment() {

    /**
     * The presenter is built with the Koin container when the fragment is constructed, so it
     * exists before any view; start and stop are tied to the view lifecycle below.
     */
    private val presenter: PinCodeIntroPresenter = PinCodeIntroPresenter(getKoin())

    private lateinit var binding: FragmentPinCodeIntroBinding

    override val needCloseAfterDeAuth: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPinCodeIntroBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping here rather than in onDestroy matches the start in onViewCreated, so each view
        // instance gets one start and one stop.
        presenter.stop()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupListeners() {
        binding.vgBack.setOnClickListener(object : View.OnClickListener {
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            private var notClicked = true

            override fun onClick(view: View) {
                // notClicked drops to false on the first tap and is restored by a runnable posted
                // DEFAULT_DELAY_MS later, so a fast double tap finishes the activity once; if the
                // host is not a PinCodeActivity, the safe cast gives null and the tap does
                // nothing, but the lock still applies.
                if (notClicked) {
                    notClicked = false
                    (activity as? PinCodeActivity)?.finishWithCompleteState(PinCodeCompleteState.SUCCESS)
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })

        (binding.btnTurnOn).setOnClickListener(object : View.OnClickListener {
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // When router is null nothing opens, yet the button stays locked for the full
                    // delay.
                    router?.openPinCodeCreate()
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
    }

    companion object {
        const val TAG = "PinCodeIntroFragment"

        fun newInstance(): PinCodeIntroFragment = PinCodeIntroFragment()
    }
}
