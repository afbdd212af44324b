/*
 * Shows a fixed screen for a discipline that cannot be displayed, inflating its layout through
 * view binding and overriding BaseFragment flags for navigation, bottom bar and auth handling. The
 * status bar flag is set light in bindStatusBar and then switched by drawer callbacks, each gated
 * by canChangeStatusBarColor.
 */
package biz.cylevik.winline.presentation.auth.registration.unavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentUnavailableGameBinding

/**
 * Фрагмент - Недоступность отображения дисциплины
 */
class UnavailableGameFragment : BaseFragment() {

    companion object {

        const val TAG = "UnavailableGameFragment"

        fun newInstance() = UnavailableGameFragment()
    }

    private var _binding: FragmentUnavailableGameBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroy clears it.
     */
    private val binding get() = _binding !!

    override val isNeedOnResumeAction: Boolean
        get() = true

    override val enableBackNavigation: Boolean
        get() = false

    override val needCloseAfterAuth: Boolean
        get() = true

    override val needCloseAfterDeAuth: Boolean
        get() = true

    override val navigationColorResId = R.color.gray_454647

    override val needHideBottomNavigation = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnavailableGameBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after the super call so this fragment's value is the one left in place.
        isLightStatusBar = true
    }

    override fun onDrawerOpened() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = false
        }
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = true
        }
    }

    override fun onDrawerSlide(slideOffset: Float) {
        if (canChangeStatusBarColor) {
            // Threshold example: slideOffset 0.1 keeps the flag true, while 0.5 sets it false.
            isLightStatusBar = slideOffset <= 0.2
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases its view references.
        _binding = null
    }
}
