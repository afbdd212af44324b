/*
 * Shows a promo FAQ screen whose content is a PromoFaqView added at runtime to a container in the
 * inflated layout. onCreateView inflates the binding, and onViewCreated then wires the toolbar and
 * creates and starts a PromoFaqPresenter. When setupFaq is called on the View interface, it adds
 * and binds the FAQ view. onDestroyView tears this down in reverse: it clears the FAQ view, drops
 * the binding and stops the presenter.
 */
package biz.cylevik.winline.presentation.promo.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentPromoFaqBinding
import org.koin.android.ext.android.getKoin

class PromoFaqFragment : BaseFragment(), PromoFaqPresenter.View {
    override val isNeedOnResumeAction: Boolean = true
    override val navigationColorResId: Int = R.color.black
    override val needHideToolbarNavigationIcon: Boolean = true
    override val needHideBottomNavigation: Boolean = true
    override val backgroundProfileResId: Int = R.color.gray_454647
    private var binding: FragmentPromoFaqBinding? = null
    private lateinit var presenter: PromoFaqPresenter
    private var promoFaqView: PromoFaqView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is built for each view lifecycle because onDestroyView stops the
        // previous one.
        presenter = PromoFaqPresenter(di = getKoin(), view = this)
        // The binding was set in onCreateView, which runs before this method, so the toolbar is
        // wired whenever the view exists.
        binding?.let {
            setupToolbar()
        }
        presenter.start()
    }

    override fun setupFaq(bonusSum: Int, multiplierRunning: Byte, isIdentified: Boolean) {
        // The work is posted to the root's message queue, so the FAQ view is built after the
        // current frame's pending work. If the binding is already null when setupFaq is called,
        // nothing is posted.
        binding?.root?.post {
            PromoFaqView(context = requireContext()).apply {
                binding?.vgFaqContainer?.addView(this)
                // The reference is kept so teardown can clear and detach this view.
                promoFaqView = this
                bindDefault(bonusSum, multiplierRunning, isIdentified)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPromoFaqBinding.inflate(inflater, container, false)
        // The binding is non-null here because it was assigned on the previous line.
        return binding!!.root
    }

    private fun setupToolbar() {
        // Both the title and the navigation icon close the screen, with debounced clicks.
        binding?.run {
            incToolbar.tvToolbarTitle.apply {
                text = getString(R.string.coupon_back)
                onClickDebounce { onBackPressed() }
            }
            incToolbar.ivToolbarNavigation.onClickDebounce { onBackPressed() }
        }
    }

    companion object {
        const val TAG = "PromoFaqFragment"
        fun newInstance(): PromoFaqFragment = PromoFaqFragment()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // The flag from the base fragment decides the style: light status bar icons, or a dark
        // painted strip with dark-bar icons.
        if (canChangeStatusBarColor) {
            isLightStatusBar = true
        } else {
            binding?.statusBar?.setBackgroundColor(DrawableUtils.getColor(R.color.black_242424, requireContext()))
            isLightStatusBar = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**
     * Does nothing if no FAQ view was added; otherwise clears it, detaches it and forgets it.
     */
    private fun clearPromoFaqView() {
        promoFaqView?.let {
            it.clearView()
            binding?.vgFaqContainer?.removeView(it)
            promoFaqView = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This must run before the binding is nulled, because removal goes through the container
        // in the binding.
        clearPromoFaqView()
        binding = null
        presenter.stop()
    }
}
