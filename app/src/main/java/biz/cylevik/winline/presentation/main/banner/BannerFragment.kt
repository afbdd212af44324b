/*
 * Shows one banner's content as a scrolling list of image, button and text items, with loading,
 * error and main states switched through ScreenState. When the view is created it shows the
 * loading state and asks BannerPresenter to load the banner whose id came in the arguments. The
 * presenter answers through showTitle, showData or showDefaultError, and reloadAction starts the
 * same request again. The presenter and the adapter live as long as the fragment, while the view
 * binding exists only between onCreateView and onDestroyView.
 */
package biz.cylevik.winline.presentation.main.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.browse
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import biz.cylevik.winline.databinding.FragmentBannerBinding
import biz.cylevik.winline.presentation.main.banner.delegates.ButtonDelegate
import biz.cylevik.winline.presentation.main.banner.delegates.ImageDelegate
import biz.cylevik.winline.presentation.main.banner.delegates.TextDelegate
import org.koin.android.ext.android.getKoin

/**
 * Аргументы:
Идентификатор [ARG_ID]: Int.
 */
class BannerFragment :
    BaseFragment(),
    BannerPresenter.View,
    ScreenState {
    companion object {
        private const val ARG_ID = "biz.cylevik.winline.args.ID"

        /**
         * The id goes into the arguments Bundle, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(id: Int): BannerFragment {
            return BannerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ID, id)
                }
            }
        }
    }

    private lateinit var presenter: BannerPresenter
    /**
     * Created once per fragment instance, so it outlives each view and must be detached from the
     * RecyclerView in onDestroyView.
     */
    private val adapter: DelegationAdapter = DelegationAdapter()
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val mainView: View get() = binding.rvItems

    /**
     * Falls back to 1 when there are no arguments or the key is missing. It is lazy, so it is read
     * only once, after the arguments are attached.
     */
    private val bannerId: Int by lazy { arguments?.getInt(ARG_ID, 1) ?: 1 }

    override val enableBackNavigation: Boolean = true
    override val isNeedOnResumeAction: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val di = getKoin()
        // Created once in onCreate, while start, stop and loading follow the view lifecycle below.
        presenter = BannerPresenter(di = di, view = this)

        adapter.apply {
            delegatesManager.apply {
                addDelegate(ImageDelegate(requireContext()))
                // The callback receives an adapter position and opens the browser only when that
                // item is a button item; context? skips the call if the fragment is already
                // detached.
                addDelegate(ButtonDelegate(requireContext()){ position ->
                    val item = getItem(position)
                    if (item is BannerDataResponse.ContentItemBtn) context?.browse(item.clickUrl)
                })
                addDelegate(TextDelegate(requireContext()))
            }
        }
    }

    private var _binding: FragmentBannerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so mainView and the show
     * callbacks rely on a live view.
     */
    private val binding: FragmentBannerBinding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupRV()

        // A request is made on every view creation, so returning from the back stack fetches the
        // banner again.
        switchToLoad()
        presenter.start()
        presenter.loadBannerData(bannerId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        // Clearing the adapter keeps the longer-lived adapter from referencing the destroyed
        // RecyclerView.
        binding.rvItems.adapter = null
        _binding = null
    }

    private fun setupRV() {
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = adapter
    }

    /**
     * Retry path from the error state, using the same request as first load.
     */
    override fun reloadAction() {
        switchToLoad()
        presenter.loadBannerData(bannerId)
    }

    override fun showDefaultError(e: DefaultError) {
        // The message is the same whatever the error holds.
        tvErrorMessage?.setText(R.string.data_request_error_message)
        switchToError(false)
    }

    /**
     * Items replace the shown ones, so a later load (e.g. after view recreation) does not show
     * the same content twice.
     */
    override fun showData(items: List<BannerDataResponse.ContentItem>) {
        switchToMain()
        adapter.replaceAll(items)
    }

    override fun showTitle(title: String) {
        // The presenter calls this before showData, so the screen already leaves the loading state
        // here.
        switchToMain()
        binding.incToolbar.toolbar.title = title
    }
}
