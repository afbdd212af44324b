/*
 * Shows a download screen whose one clickable view opens a URL taken from string resources. The
 * view binding is created in onCreateView, used by the click listener set up in onViewCreated, and
 * cleared in onDestroyView. The screen also asks for a light status bar and leaves the options
 * menu untouched.
 */
package biz.cylevik.winline.presentation.lite.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentDownloadAppBinding

@Deprecated(message = "Not used, but still maybe need")
class DownloadAppFragment : BaseFragment() {
    private var _binding: FragmentDownloadAppBinding? = null
    /**
     * The non-null assertion means this works only between onCreateView and onDestroyView.
     * Anywhere else it throws a NullPointerException.
     */
    private val binding: FragmentDownloadAppBinding
        get() = _binding!!


    companion object {
        const val TAG = "DownloadAppFragment"
        fun newInstance(): DownloadAppFragment = DownloadAppFragment()
    }

    override val isNeedOnResumeAction: Boolean = true

    override val enableBackNavigation: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDownloadAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here because the binding exists only after onCreateView has
        // returned.
        setupListeners()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()

        // This is assigned after the base call, so this method always leaves the flag set to true.
        isLightStatusBar = true
    }

    private fun setupListeners() {
        binding.vgDownloadApp.onClickDebounce {
            // requireContext throws if the fragment is detached when the debounced click fires.
            requireContext().browse(getString(R.string.need_app_update_dialog_url))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view tree from being held past the view's
        // lifetime.
        _binding = null
    }

    /**
     * The body is empty and super is not called, so the menu is left unchanged here.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {}

}
