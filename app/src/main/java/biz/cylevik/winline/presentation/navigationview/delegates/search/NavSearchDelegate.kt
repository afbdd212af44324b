/*
 * Connects the navigation menu's search field to a NavSearchPresenter. init attaches the focus,
 * Enter-key, cancel and text listeners, sets up both lists and starts the presenter. Every text
 * change is sent to presenter.searchEventsByTeamTitles. The presenter answers through Holder,
 * which implements NavSearchPresenter.View and switches between the result list, a progress bar
 * and an empty state that lists recent requests. Gaining focus turns search mode on through
 * Callback; cancel and stop both go through Holder.reset, which clears the text, stops the
 * presenter and restores the unfocused look.
 */
package biz.cylevik.winline.presentation.navigationview.delegates.search

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.EditViewUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

/**
 * Делегат для отображения и работы с поиском в навигационном меню
 */
class NavSearchDelegate(
    vgSearch: ViewGroup,
    private val callback: Callback,
    private val presenter: NavSearchPresenter
) {

    /**
     * Holder looks up its views as soon as it is built, so vgSearch must contain every id it
     * requests; it also registers itself as the presenter's view at that point.
     */
    private val holder = Holder(vgSearch, presenter, callback)

    /**
     * Each call adds another TextWatcher, so calling init twice would start two searches per edit.
     */
    fun init() {

        // задаём поведение при ПОЛУЧЕНИИ фокуса полем поиска
        holder.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Only gaining focus is handled; search mode is left through cancel or reset, not
                // through losing focus.
                holder.showFocusedState()
                callback.switchToSearchMode(true)
            }
        }

        // по нажатию Enter скрываем клавиатуру и сохраняем запрос
        holder.etSearch.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                DisplayUtils.hideKeyboard(holder.etSearch)
                // записываем запросы, только если они имеют ответ
                if (holder.adapterResults.isNotEmpty) {
                    presenter.addSearchRequest(holder.etSearch.text.toString())
                }
                // Returning true consumes the Enter key-down; other keys and the key-up return
                // false and are handled normally.
                true
            } else {
                false
            }
        }

        // Задаём логику отказа от поиска
        holder.tvCancel.setOnClickListener(object : View.OnClickListener {
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            // Debounce flag: after one accepted click, further clicks are ignored until the
            // delayed post re-arms it DEFAULT_DELAY_MS later.
            private var notClicked = true
            override fun onClick(v: View?) {
                if (notClicked) {
                    notClicked = false
                    callback.switchToSearchMode(false)
                    DisplayUtils.hideKeyboard(holder.etSearch, true)
                    holder.vgEmptyState.visibility = View.INVISIBLE
                    holder.reset()
                    v?.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })

        // ищем события по введенному тексту после каждого обновления
        holder.etSearch.addTextChangedListener(object : TextWatcher {
            // Fires on every edit, including the programmatic clear in reset and text set from a
            // recent request, so each of those also starts a search.
            override fun afterTextChanged(s: Editable?) {
                presenter.searchEventsByTeamTitles(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        holder.setupResultsRecyclerView()
        holder.setupRecentRequestsRecyclerView()

        presenter.view = holder
        // The presenter is started here and again each time the field gains focus; reset stops it.
        presenter.start()
    }

    /**
     * Returns the search to its empty, unfocused state through Holder.reset; the listeners
     * attached in init stay in place.
     */
    fun stop() {
        holder.reset()
    }

    /**
     * A cancel tap delivers switchToSearchMode(false) twice, once from the cancel handler and once
     * from reset, so implementations must tolerate repeated calls.
     */
    interface Callback {

        /**
         * Включает или выключает режим поиска
         */
        fun switchToSearchMode(isSearchMode: Boolean)

        /**
         * Вызывается при выборе элемента из списка результатов
         */
        fun openEvent(event: SportEvent)
    }

    /**
     * Owns the search views and both adapters and serves as the presenter's View, so the presenter
     * drives the results, hints and loading state through it.
     */
    class Holder(
        val itemView: ViewGroup,
        private val presenter: NavSearchPresenter,
        private val callback: Callback
    ) : NavSearchPresenter.View {

        val etSearch: EditText = itemView.findViewById(R.id.etSearch)

        val ivSearchIconRight: ImageView = itemView.findViewById(R.id.ivSearchIconRight)

        val tvCancel: TextView = itemView.findViewById(R.id.tvCancel)

        val rvItems: RecyclerView = itemView.findViewById(R.id.rvItems)

        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

        val vgDataContainer: ViewGroup = itemView.findViewById(R.id.vgSearchDataContainer)

        val vgEmptyState: ViewGroup = itemView.findViewById(R.id.vgEmptyState)

        val rvRecentRequests: RecyclerView = itemView.findViewById(R.id.rvRecentRequests)

        /**
         * Public so the Enter handler can check whether any results exist before saving a query.
         */
        val adapterResults = DelegationAdapter()

        private val adapterRecentsRequests = DelegationAdapter()

        val context = itemView.context

        /**
         * Loaded once and swapped between the focused and unfocused states.
         */
        private val activeBg = ContextCompat.getDrawable(context, R.drawable.bg_seach_active)
        private val defaultBg = ContextCompat.getDrawable(context, R.drawable.bg_search)

        init {
            presenter.view = this
        }

        fun setupRecentRequestsRecyclerView() {
            adapterRecentsRequests.delegatesManager.addDelegate(
                RecentRequestDelegate(
                    context
                ) {
                    // Non-String items are skipped by the safe cast. Setting the text fires the
                    // text watcher, so tapping a recent request reruns that search.
                    val request = adapterRecentsRequests.getItem(it) as? String
                    request?.let { EditViewUtils.setTextWithSelection(etSearch, it) }
                }
            )
            rvRecentRequests.layoutManager = LinearLayoutManager(context)
            rvRecentRequests.adapter = adapterRecentsRequests
        }

        fun setupResultsRecyclerView() {

            // A tapped result is passed to Callback.openEvent only when the item is a SportEvent.
            adapterResults.delegatesManager.addDelegate(
                SearchedEventDelegate(
                    adapterResults
                ) {
                    (adapterResults.getItem(it) as? SportEvent)?.let(callback::openEvent)
                }
            )

            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.adapter = adapterResults
            rvItems.isNestedScrollingEnabled = true
            // Every scroll state change, including the start of a drag, hides the keyboard.
            rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    DisplayUtils.hideKeyboard(itemView, false)
                }
            })
        }

        /**
         * Called on focus gain; it also requests keyboard focus and restarts the presenter with
         * this holder as its view.
         */
        fun showFocusedState() {
            vgDataContainer.visibility = View.VISIBLE
            rvItems.visibility = View.VISIBLE
            etSearch.background = activeBg
            ivSearchIconRight.visibility = View.GONE
            // The left padding is 37dp when focused and 16dp when unfocused; the other three
            // paddings are kept.
            etSearch.setPadding(
                DimensionUtils.getDp(37F), etSearch.paddingTop, etSearch.paddingRight,
                etSearch.paddingBottom
            )
            // The hint depends on whether the field already holds text when focus arrives.
            etSearch.hint = if (etSearch.text.isEmpty()) {
                context.getString(R.string.nav_menu_search_hint_empty_state)
            } else {
                context.getString(R.string.nav_menu_search_hint)
            }
            tvCancel.visibility = View.VISIBLE

            DisplayUtils.requestKeyboardFocus(etSearch)
            presenter.view = this
            presenter.start()
        }

        fun showUnfocusedState() {
            etSearch.background = defaultBg
            etSearch.isCursorVisible

            val alphaOut = AlphaAnimation(1.0F, 0.0F)
            alphaOut.duration = 500
            // When called from reset the text is already cleared, so cancel always fades out
            // there; otherwise it stays visible while text remains.
            if (etSearch.text.isEmpty()) {
                tvCancel.startAnimation(alphaOut)
                tvCancel.visibility = View.GONE
            }

            etSearch.setPadding(
                DimensionUtils.getDp(16F), etSearch.paddingTop, etSearch.paddingRight,
                etSearch.paddingBottom
            )
            val alphaIn = AlphaAnimation(0.0F, 1.0F)
            alphaIn.duration = 500
            ivSearchIconRight.startAnimation(alphaIn)
            ivSearchIconRight.visibility = View.VISIBLE
            etSearch.hint = context.getString(R.string.nav_menu_search_hint)
            DisplayUtils.hideKeyboard(etSearch, false)
        }

        /**
         * Replaces the whole result list with the new events.
         */
        override fun showSearchedEvents(events: List<SportEvent>) {
            vgEmptyState.visibility = View.GONE
            adapterResults.clear()
            adapterResults.addAll(events)
        }

        /**
         * Empties the results, shows the empty state and fills it with the recent requests in the
         * order given.
         */
        override fun showSearchedHint(recentRequests: List<String>) {
            adapterResults.clear()
            vgEmptyState.visibility = View.VISIBLE
            adapterRecentsRequests.clear()
            adapterRecentsRequests.addAll(recentRequests)
        }

        fun reset() {
            vgDataContainer.visibility = View.INVISIBLE
            rvItems.visibility = View.GONE
            // Clearing fires the text watcher, so a search for an empty string reaches the
            // presenter just before it is stopped.
            etSearch.text.clear()
            presenter.stop()
            adapterResults.clear()
            showUnfocusedState()
            // The focus listener reacts only to gaining focus, so clearing it here triggers
            // nothing further.
            etSearch.clearFocus()
            callback.switchToSearchMode(false)
        }

        /**
         * Switches from the result list to the progress bar; dismissLoading switches back and
         * makes rvItems visible even if reset had set it to GONE.
         */
        override fun showLoading() {
            progressBar.visibility = View.VISIBLE
            rvItems.visibility = View.GONE
        }

        override fun clearResults() {
            adapterResults.clear()
        }

        /**
         * Lets the presenter read the current results to choose indices for replaceItem and
         * removeItem.
         */
        override fun getAdapterItems(): List<Any> {
            return adapterResults.items
        }

        override fun replaceItem(item: Any, index: Int) {
            adapterResults.replace(item, index)
        }

        override fun removeItem(index: Int) {
            adapterResults.remove(index)
        }

        override fun dismissLoading() {
            rvItems.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }
}
