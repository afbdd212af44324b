/*
 * Fragment that shows the header for a tour, identified by an id read from its arguments. Once the
 * view exists it builds a presenter with that id and starts it, and the presenter calls back
 * setHeaderTitle to fill the title. A tutorial icon opens a popup activity for a result; if it
 * returns OK and asks for the FAQ, the parent X5Fragment shows it. The presenter is stopped and
 * the binding cleared in onDestroyView.
 */
package biz.cylevik.winline.presentation.x5.header.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentX50HeaderMainBinding
import biz.cylevik.winline.presentation.x5.X5Fragment
import biz.cylevik.winline.presentation.x5.tutorial.X50TutorialPopupActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.getKoin

class X50HeaderMainFragment : BaseFragment(), X50HeaderMainPresenter.View {
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentX50HeaderMainBinding? = null

    private val dateTimeFormatter =
        DateTimeFormatter.ofPattern("dd MMMM HH:mm")

    /**
     * Uses 0 if the key is absent; requireArguments throws if no bundle was set, which newInstance
     * always provides.
     */
    private val tourId by lazy { requireArguments().getInt(TOUR_ID_KEY, 0) }

    /**
     * Registered as a field because result launchers must be registered before the fragment is
     * created. Nothing happens if the parent is not an X5Fragment.
     */
    private val x50TutorialPopupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && X50TutorialPopupActivity.
            isNeedOpenFaq(result.data)) {
                (parentFragment as? X5Fragment)?.showFaq()
            }
    }

    private lateinit var presenter: X50HeaderMainPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentX50HeaderMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after setupViews so the binding is ready when the presenter calls back.
        presenter = X50HeaderMainPresenter(getKoin(), tourId, view = this).apply { start() }
    }

    private fun setupViews() {
        // Ignores repeated taps until delayMs has passed
        binding.ivTutorial.setOnClickListener(object : View.OnClickListener {
            private val delayMs = DEFAULT_DELAY_MS
            // The first tap sets this to false, and the delayed post sets it back after
            // DEFAULT_DELAY_MS.
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    x50TutorialPopupLauncher.launch(
                        X50TutorialPopupActivity.newIntent(requireContext())
                    )
                    view.postDelayed({notClicked = true}, delayMs)
                }
            }
        })
    }

    /**
     * Errors from the presenter are ignored here.
     */
    override fun showDefaultError(e: DefaultError) {}

    override fun setHeaderTitle(tourNumber: Int, startDate: LocalDateTime?) {
        binding.tvHeaderTitle.text = getString(
            R.string.x5_header_title,
            tourNumber.toString(),
            startDate?.format(dateTimeFormatter) ?: ""
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before _binding is set to null.
        presenter.stop()
        _binding = null
    }

    companion object {
        const val TAG = "X50HeaderMainFragmentTag"
        private const val TOUR_ID_KEY = "TOUR_ID_KEY"

        /**
         * The id is passed in arguments so it survives when the system recreates the fragment.
         */
        fun newInstance(tourId: Int): X50HeaderMainFragment {
            val args = Bundle().apply { putInt(TOUR_ID_KEY, tourId) }
            return X50HeaderMainFragment().apply { arguments = args }
        }
    }
}
