/*
 * Runs the transitions between a coupon RecyclerView and an overlay "select" mode, where one event
 * sits centered in a MotionLayout with neighbours above and below. animateToSelectMode and
 * animateFromSelectMode build matching AnimatorSets. In these sets, copies in vgSelectOpenClose
 * fly between the list rows and the overlay slots, while adapter items are hidden or faded through
 * payloads. Flings on the centered koefs view drive the MotionLayout progress through two swipe
 * animators, and the caller is told the direction through onSelectPositionChanged. closeSelect
 * scrolls the list, waits for the next layout pass and then posts the reverse transition.
 */
package biz.cylevik.winline.presentation.x5

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.views.x5.X50EventKoefsView
import biz.cylevik.winline.presentation.views.x5.X50EventView
import biz.cylevik.winline.presentation.x5.adapter.X50EventDelegate
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem

/**
 * The adapter and RecyclerView come in as lambdas and are read fresh on each use. The other
 * callbacks report swipe results and the start and end of the close transition, and ask whether a
 * swipe in a given direction is allowed.
 */
class X50AnimationController(
    context: Context,
    vgRoot: ViewGroup,
    private val adapter: () -> DelegationAdapter,
    private val rvCoupon: () -> RecyclerView,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val onSelectPositionChanged: (isUp: Boolean) -> Unit,
    private val onCloseAnimationStart: () -> Unit,
    private val onCloseAnimationEnd: () -> Unit,
    private val isScrollPossible: (isUp: Boolean) -> Boolean
) {

    private val vCloseSelect: View = vgRoot.findViewById(R.id.vCloseSelect)
    /**
     * Overlay list whose progress is 0.5 at rest, and moves toward 0 or 1 only while a swipe
     * animator runs.
     */
    private val vgSelectList: MotionLayout = vgRoot.findViewById(R.id.vgSelectList)
    private val vEvent0: X50EventView = vgRoot.findViewById(R.id.vEvent0)
    private val vEvent1: X50EventView = vgRoot.findViewById(R.id.vEvent1)
    private val vEvent2: X50EventView = vgRoot.findViewById(R.id.vEvent2)
    private val vEvent3: X50EventView = vgRoot.findViewById(R.id.vEvent3)
    private val vEvent2Select: X50EventKoefsView = vgRoot.findViewById(R.id.vEvent2Select)
    private val vEvent3Select: X50EventKoefsView = vgRoot.findViewById(R.id.vEvent3Select)
    private val vEvent4Select: X50EventKoefsView = vgRoot.findViewById(R.id.vEvent4Select)
    private val vEvent4: X50EventView = vgRoot.findViewById(R.id.vEvent4)
    private val vEvent5: X50EventView = vgRoot.findViewById(R.id.vEvent5)
    private val vEvent6: X50EventView = vgRoot.findViewById(R.id.vEvent6)

    /**
     * Holds the copies animated between list rows and overlay slots; it is shown only while a
     * transition runs.
     */
    private val vgSelectOpenClose: ViewGroup = vgRoot.findViewById(R.id.vgSelectOpenClose)
    private val vEvent1Open: X50EventView = vgRoot.findViewById(R.id.vEvent1Open)
    private val vEvent2Open: X50EventView = vgRoot.findViewById(R.id.vEvent2Open)
    private val vEvent3SelectOpen: X50EventKoefsView = vgRoot.findViewById(R.id.vEvent3SelectOpen)
    private val vEvent4Open: X50EventView = vgRoot.findViewById(R.id.vEvent4Open)
    private val vEvent5Open: X50EventView = vgRoot.findViewById(R.id.vEvent5Open)

    /**
     * closeSelect compares this against the closing event's adapter position to choose the scroll
     * target; -1 until a caller sets it.
     */
    var selectOpenPosition: Int = -1

    /**
     * Gives each overlay slot a 16dp margin on every side and a 22dp corner radius, the same
     * radius the open animation ends on.
     */
    private fun updateCardView(view: X50EventView) {
        view.updateCardMargins(
            16f.dp,
            16f.dp,
            16f.dp,
            16f.dp
        )
        view.updateCardCornerRadius(22f.dp.toFloat())
    }

    // Прокрутка списка выбора: прогресс MotionLayout идёт от центра (0.5) к краю и возвращается в центр
    private val animatorSwipeTop = ValueAnimator.ofObject(FloatEvaluator(), 0.5f, 0f).apply {
        duration = SWIPE_ANIM_DURATION
        // Writes every frame straight into the MotionLayout progress. On end, the listener reports
        // an upward move, snaps progress back to 0.5 so the next swipe starts from the centre, and
        // clears the in-progress flag.
        addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            vgSelectList?.progress = animatedValue
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                vgSelectList?.let {
                    onSelectPositionChanged.invoke(true)
                    vgSelectList.progress = 0.5f
                    isSwipeAnimInProgress = false
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Mirror of animatorSwipeTop: progress goes 0.5 to 1, and on end the listener reports a
     * downward move (false) before resetting to 0.5.
     */
    private val animatorSwipeBottom =
        ValueAnimator.ofObject(FloatEvaluator(), 0.5f, 1f).apply {
            duration = SWIPE_ANIM_DURATION
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                vgSelectList?.progress = animatedValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    vgSelectList?.let {
                        onSelectPositionChanged.invoke(false)
                        vgSelectList.progress = 0.5f
                        isSwipeAnimInProgress = false
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

    /**
     * Current translationY of the overlay list; it is added to a slot's y so the fly-in target
     * tracks the list's offset.
     */
    private val topMarginForY: Float
        get() = vgSelectList.translationY

    /**
     * Set in onSwipeTop/onSwipeBottom and cleared only in the swipe animators' end listeners, so a
     * second fling is ignored until the first finishes.
     */
    private var isSwipeAnimInProgress = false

    init {
        // Returning false lets the koefs view go on handling the touch after the gesture detector
        // has seen it. gestureDetector is a lazy property declared after this block, so the lambda
        // must only run after construction, which touch delivery ensures.
        vEvent3Select.setSwipeTouchListener { event ->
            gestureDetector.onTouchEvent(event)
            false
        }

        vEvent3Select.setNextClickListener {
            onSwipeTop()
        }
        vEvent3Select.setCloseClickListener {
            closeSelect()
            AnalyticsUtils.sendFirebaseEvent("X50_X_CLOSE_BARABAN")
        }

        vCloseSelect.onClickDebounce {
            closeSelect()
        }

        // Turns off MotionLayout's own touch handling, so progress changes only through the swipe
        // animators.
        vgSelectList.setInteractionEnabled(false)

        updateCardView(vEvent0)
        updateCardView(vEvent1)
        updateCardView(vEvent2)
        updateCardView(vEvent3)
        updateCardView(vEvent4)
        updateCardView(vEvent5)
        updateCardView(vEvent6)
    }

    /**
     * Kept so cancelAnimations can stop them; each is reassigned by a new transition without
     * cancelling the previous one.
     */
    private var animSetFromSelectMode: AnimatorSet? = null
    private var animSetToSelectMode: AnimatorSet? = null

    /**
     * Listeners are removed before cancel() because cancelling an Animator still calls
     * onAnimationEnd. That handler would otherwise change view visibility and, for the close set,
     * call onCloseAnimationEnd.
     */
    fun cancelAnimations() {
        animSetToSelectMode?.removeAllListeners()
        animSetToSelectMode?.cancel()
        animSetToSelectMode = null

        animSetFromSelectMode?.removeAllListeners()
        animSetFromSelectMode?.cancel()
        animSetFromSelectMode = null
    }

    /**
     * Keys 0 to 6 map to the overlay rows from top to bottom, with 3 as the centre. A missing or
     * null entry hides that row with GONE.
     */
    fun updateX50Select(items: HashMap<Int, X5BaseItem?>) {
        vgSelectList ?: return

        // Visibility is decided from the let result, which is null exactly when the map entry is
        // missing or null.
        items[0]?.let {
            vEvent0.update(it)
        }.also {
            vEvent0.setVisibility(if (it != null) View.VISIBLE else View.GONE)
        }
        items[1]?.let {
            vEvent1.update(it)
            vEvent1Open.update(it)
        }.also {
            vEvent1.setVisibility(if (it != null) View.VISIBLE else View.GONE)
        }
        items[2]?.let {
            vEvent2.update(it)
            vEvent2Open.update(it)
            vEvent2Select.update(it)
        }.also {
            vEvent2.setVisibility(if (it != null) View.VISIBLE else View.GONE)
            vEvent2Select.setVisibility(if (it != null) View.VISIBLE else View.GONE)
        }
        // The centre entry is required: a missing key 3 throws a NullPointerException here.
        items[3]!!.also {
            vEvent3.update(it)
            vEvent3SelectOpen.update(it)
            vEvent3Select.update(it)
        }
        items[4]?.let {
            vEvent4Open.update(it)
            vEvent4Select.update(it)
        }.also {
            vEvent4.setVisibility(if (it != null) View.VISIBLE else View.GONE)
            vEvent4Select.setVisibility(if (it != null) View.VISIBLE else View.GONE)
        }
        items[5]?.let {
            vEvent5Open.update(it)
        }.also {
            vEvent5.setVisibility(if (it != null) View.VISIBLE else View.GONE)
        }
        // vEvent4, vEvent5 and vEvent6 only have their visibility set from the map; the content of
        // vEvent4 and vEvent5 is pushed into their Open and Select counterparts instead.
        vEvent6.setVisibility(if (items[6] != null) View.VISIBLE else View.GONE)
    }

    /**
     * Opens select mode around the adapter item whose event id and odd type match. The two rows
     * above and below fly from the list into the overlay slots, while every other row fades out.
     */
    fun animateToSelectMode(eventId: Int, oddType: X5Event.OddType) {
        vgSelectOpenClose.isVisible = true

        // Returns -1 when no X50EventDelegate.Item matches; the neighbour positions below are then
        // derived from -1.
        var position = adapter().items.indexOfFirst {
            it is X50EventDelegate.Item &&
                    it.x5BaseItem.event.id == eventId && it.x5BaseItem.event.oddType == oddType
        }

        val animatorsSet = arrayListOf<Animator>()

        // Neighbour indices in the adapter. For example, position 7 gives 5, 6, 8 and 9 for the
        // slots vEvent1, vEvent2, vEvent4 and vEvent5.
        var posEvent1 = position - 2
        var posEvent2 = position - 1
        var posEvent4 = position + 1
        var posEvent5 = position + 2
        fillAnimOpen(animatorsSet, posEvent1, vEvent1Open, vEvent1)
        fillAnimOpen(animatorsSet, posEvent2, vEvent2Open, vEvent2)
        fillAnimOpen(animatorsSet, posEvent4, vEvent4Open, vEvent4)
        fillAnimOpen(animatorsSet, posEvent5, vEvent5Open, vEvent5)

        // Corner radius of the flying copies grows from 12dp to the 22dp the overlay slots use.
        // The update is skipped if the overlay list reference is null.
        val animator = ValueAnimator.ofObject(FloatEvaluator(), 12f, 22f).apply {
            addUpdateListener { animation ->
                if (vgSelectList == null) return@addUpdateListener
                val animatedValue = animation.animatedValue as Float
                vEvent1Open.updateCardCornerRadius(animatedValue.dp.toFloat())
                vEvent2Open.updateCardCornerRadius(animatedValue.dp.toFloat())
                vEvent4Open.updateCardCornerRadius(animatedValue.dp.toFloat())
                vEvent5Open.updateCardCornerRadius(animatedValue.dp.toFloat())
            }
        }

        // The centre copy fades in from half alpha, while the result areas of the two lower copies
        // fade out.
        animatorsSet.addAll(
            listOf(
                animator,
                ObjectAnimator.ofFloat(vEvent3SelectOpen, View.ALPHA, 0.5f, 1f),
                ObjectAnimator.ofFloat(vEvent4Open.vgResult, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(vEvent5Open.vgResult, View.ALPHA, 1f, 0f)
            )
        )

        // Neighbours are hidden without a payload, because their flying copies take their place.
        // All other event rows get AnimateAlpha(false) so they fade instead of vanishing.
        for (index in adapter().items.lastIndex downTo 0) {
            val item = adapter().items[index]

            if (index == posEvent1 || index == posEvent2 || index == posEvent4 || index == posEvent5) {
                if (item is X50EventDelegate.Item) {
                    adapter().replace(item.copy(isVisible = false), index)
                }
            } else {
                if (item is X50EventDelegate.Item) {
                    adapter().replace(
                        item.copy(isVisible = false),
                        index,
                        X50EventDelegate.Payload.AnimateAlpha(false)
                    )
                }
            }
        }

        // ANIM_DURATION set on the AnimatorSet applies to every child animator, including the
        // corner animator, which has no duration of its own.
        animSetToSelectMode = AnimatorSet().apply {
            duration = ANIM_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Only after the fly-in ends is the list made INVISIBLE (still laid out) and the
                // real overlay shown. The temporary copies are hidden at the same time.
                override fun onAnimationEnd(animation: Animator) {
                    if (vgSelectList == null) return

                    rvCoupon().isInvisible = true
                    vgSelectList.isVisible = true
                    vCloseSelect.isVisible = true
                    vgSelectOpenClose.isVisible = false
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            playTogether(animatorsSet)
            start()
        }
    }

    /**
     * Reverse of animateToSelectMode, for the event now at the centre. It is called only from
     * closeSelect after the list has been scrolled and laid out.
     */
    private fun animateFromSelectMode(eventId: Int, oddType: X5Event.OddType) {
        // The list must be visible and laid out again so fillAnimClose can measure the row views
        // the copies land on.
        rvCoupon().isVisible = true

        vgSelectOpenClose.isVisible = true
        vCloseSelect.isVisible = false
        vgSelectList.isVisible = false

        var position = adapter().items.indexOfFirst {
            it is X50EventDelegate.Item &&
                    it.x5BaseItem.event.id == eventId && it.x5BaseItem.event.oddType == oddType
        }

        val animatorsSet = arrayListOf<Animator>()

        var posEvent1 = position - 2
        var posEvent2 = position - 1
        var posEvent4 = position + 1
        var posEvent5 = position + 2
        fillAnimClose(animatorsSet, posEvent1, vEvent1Open, vEvent1)
        fillAnimClose(animatorsSet, posEvent2, vEvent2Open, vEvent2)
        fillAnimClose(animatorsSet, posEvent4, vEvent4Open, vEvent4)
        fillAnimClose(animatorsSet, posEvent5, vEvent5Open, vEvent5)

        // Corner radius shrinks back from 22dp to 12dp while the copies fly out.
        val animator = ValueAnimator.ofObject(FloatEvaluator(), 22f, 12f).apply {
            addUpdateListener { animation ->
                if (vgSelectList == null) return@addUpdateListener
                val animatedValue = animation.animatedValue as Float
                vEvent1Open.updateCardCornerRadius(animatedValue.dp.toFloat())
                vEvent2Open.updateCardCornerRadius(animatedValue.dp.toFloat())
                vEvent4Open.updateCardCornerRadius(animatedValue.dp.toFloat())
                vEvent5Open.updateCardCornerRadius(animatedValue.dp.toFloat())
            }
        }

        animatorsSet.addAll(
            listOf(
                animator,
                ObjectAnimator.ofFloat(vEvent3SelectOpen, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(vEvent4Open.vgResult, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(vEvent5Open.vgResult, View.ALPHA, 0f, 1f)
            )
        )

        // Non-neighbour rows fade back in at once. The four neighbour rows stay hidden until the
        // copies covering them finish.
        for (index in adapter().items.lastIndex downTo 0) {
            if (index == posEvent1 || index == posEvent2 || index == posEvent4 || index == posEvent5) continue
            val item = adapter().items[index]

            if (item is X50EventDelegate.Item) {
                adapter().replace(
                    item.copy(isVisible = true),
                    index,
                    X50EventDelegate.Payload.AnimateAlpha(true)
                )
            }
        }

        // onCloseAnimationStart is called right after this set starts. onCloseAnimationEnd is
        // called from its end listener once the neighbours are restored.
        animSetFromSelectMode = AnimatorSet().apply {
            duration = ANIM_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (vgSelectList == null) return

                    vgSelectOpenClose.isVisible = false

                    // Uses the position captured before the animation started, so it assumes the
                    // adapter order did not change while the set ran.
                    for (index in adapter().items.lastIndex downTo 0) {
                        val item = adapter().items[index]
                        if (index != position - 2 &&
                            index != position - 1 &&
                            index != position + 1 &&
                            index != position + 2
                        ) {
                            continue
                        }
                        // The view alpha is reset directly before the item is replaced without a
                        // payload, so a row still at alpha 0 shows fully.
                        if (item is X50EventDelegate.Item) {
                            (rvCoupon().layoutManager as? LinearLayoutManager ?: return)
                                .findViewByPosition(index)
                                ?.run {
                                    (this as? X50EventView)?.setAlpha(1f)
                                }
                            adapter().replace(item.copy(isVisible = true), index)
                        }
                    }

                    onCloseAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            playTogether(animatorsSet)
            start()
        }

        onCloseAnimationStart()
    }

    /**
     * Adds four animators (Y, Z, scaleX, scaleY) moving vEventOpen from the list row at position
     * to the overlay slot vEvent. It adds nothing when the position is out of range or the row
     * cannot be located.
     */
    private fun fillAnimOpen(
        animatorsSet: ArrayList<Animator>,
        position: Int,
        vEventOpen: X50EventView,
        vEvent: X50EventView
    ) {
        // An out-of-range neighbour, such as position 1's row two above, has its copy set to GONE
        // and gets no animation.
        val isVisible = position >= 0 && adapter().items.size > position

        vEventOpen.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        if (!isVisible) return

        // If the layout manager is not a LinearLayoutManager, the function returns after the copy
        // was made visible, without adding animators.
        val layoutManager = rvCoupon().layoutManager as? LinearLayoutManager ?: return

        // A laid-out row gives the exact start point. An off-screen row falls to the estimate
        // below.
        var view = layoutManager.findViewByPosition(position) as? X50EventView
        if (view == null) {
            val firstVisPos = layoutManager.findFirstVisibleItemPosition()
            val lastVisPos = layoutManager.findLastVisibleItemPosition()
            // Off-screen rows are placed by stacking the nearest visible row's height. For
            // example, if the first visible row is at y=100 with height 200, one row above starts
            // at -100 and two rows above at -300. Rows further away return with no animation, and
            // view!! throws if the edge row is not an X50EventView.
            val y = when (position) {
                firstVisPos - 1 -> {
                    view = layoutManager.findViewByPosition(firstVisPos) as? X50EventView
                    view!!.y - view.height
                }
                firstVisPos - 2 -> {
                    view = layoutManager.findViewByPosition(firstVisPos) as? X50EventView
                    view!!.y - view.height - view.height
                }
                lastVisPos + 1 -> {
                    view = layoutManager.findViewByPosition(lastVisPos) as? X50EventView
                    view!!.y + view.height
                }
                lastVisPos + 2 -> {
                    view = layoutManager.findViewByPosition(lastVisPos) as? X50EventView
                    (view!!.y + view.height) + view.height
                }
                else -> return
            }

            val animYOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.Y, y, vEvent.y + topMarginForY)
            val animZOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.Z, 0f, vEvent.z)
            val animScaleXOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.SCALE_X, 1f, vEvent.scaleX)
            val animScaleYOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.SCALE_Y, 1f, vEvent.scaleY)

            animatorsSet.add(animYOpen)
            animatorsSet.add(animZOpen)
            animatorsSet.add(animScaleXOpen)
            animatorsSet.add(animScaleYOpen)
        } else {
            // Aligns the card tops rather than the view tops by correcting for the different card
            // top margins of the row and the slot.
            val y = view.y + view.cardTopMargin - vEvent.cardTopMargin
            val animYOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.Y, y, vEvent.y + topMarginForY)
            val animZOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.Z, view.z, vEvent.z)
            val animScaleXOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.SCALE_X, view.scaleX, vEvent.scaleX)
            val animScaleYOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.SCALE_Y, view.scaleY, vEvent.scaleY)

            animatorsSet.add(animYOpen)
            animatorsSet.add(animZOpen)
            animatorsSet.add(animScaleXOpen)
            animatorsSet.add(animScaleYOpen)
        }
    }

    /**
     * Mirror of fillAnimOpen: the same four animators run from the overlay slot back to the list
     * row, or to the stacked estimate when the row is off screen.
     */
    private fun fillAnimClose(
        animatorsSet: ArrayList<Animator>,
        position: Int,
        vEventOpen: X50EventView,
        vEvent: X50EventView
    ) {
        val isVisible = position >= 0 && adapter().items.size > position

        vEventOpen.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        if (!isVisible) return

        val layoutManager = rvCoupon().layoutManager as? LinearLayoutManager ?: return

        var view = layoutManager.findViewByPosition(position) as? X50EventView
        if (view == null) {
            val firstVisPos = layoutManager.findFirstVisibleItemPosition()
            val lastVisPos = layoutManager.findLastVisibleItemPosition()
            val y = when (position) {
                firstVisPos - 1 -> {
                    view = layoutManager.findViewByPosition(firstVisPos) as? X50EventView
                    view!!.y - view.height
                }
                firstVisPos - 2 -> {
                    view = layoutManager.findViewByPosition(firstVisPos) as? X50EventView
                    view!!.y - view.height - view.height
                }
                lastVisPos + 1 -> {
                    view = layoutManager.findViewByPosition(lastVisPos) as? X50EventView
                    view!!.y + view.height
                }
                lastVisPos + 2 -> {
                    view = layoutManager.findViewByPosition(lastVisPos) as? X50EventView
                    (view!!.y + view.height) + view.height
                }
                else -> return
            }

            val animYOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.Y, vEvent.y + topMarginForY, y)
            val animZOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.Z, vEvent.z, 0f)
            val animScaleXOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.SCALE_X, vEvent.scaleX, 1f)
            val animScaleYOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.SCALE_Y, vEvent.scaleY, 1f)

            animatorsSet.add(animYOpen)
            animatorsSet.add(animZOpen)
            animatorsSet.add(animScaleXOpen)
            animatorsSet.add(animScaleYOpen)
        } else {
            // Unlike the open path, the target also adds the row's paddingTop.
            val y = view.y + view.cardTopMargin + view.paddingTop - vEvent.cardTopMargin
            val animYOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.Y, vEvent.y + topMarginForY, y)
            val animZOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.Z, vEvent.z, view.z)
            val animScaleXOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.SCALE_X, vEvent.scaleX, view.scaleX)
            val animScaleYOpen =
                ObjectAnimator.ofFloat(vEventOpen, View.SCALE_Y, vEvent.scaleY, view.scaleY)

            animatorsSet.add(animYOpen)
            animatorsSet.add(animZOpen)
            animatorsSet.add(animScaleXOpen)
            animatorsSet.add(animScaleYOpen)
        }
    }

    /**
     * Debounced through the shared helper and does nothing if the centre view has no item or
     * event. The row is scrolled to first, and the reverse transition runs only after the next
     * layout pass.
     */
    fun closeSelect() {
        if (!clickDebounceHelper.canClick()) return

        vEvent3Select.item?.let { x5BaseItem ->
            x5BaseItem.event?.let { event ->
                val position = adapter().items.indexOfFirst {
                    it is X50EventDelegate.Item &&
                            it.x5BaseItem.event.id == event.id && it.x5BaseItem.event.oddType == event.oddType
                }
                rvCoupon().isInvisible = true
                // The first and last indices stay as they are. Otherwise the target moves one step
                // further away from selectOpenPosition; for example, selectOpenPosition 5 and a
                // current position of 8 scroll to 9, and 3 scrolls to 2.
                val newPosition = when {
                    position == 0 || position == adapter().items.lastIndex -> position
                    position > selectOpenPosition -> position + 1
                    position < selectOpenPosition -> position - 1
                    else -> position
                }
                // The list is hidden first so the jump caused by scrollToPosition is not seen.
                rvCoupon().layoutManager?.scrollToPosition(newPosition)

                // Fires on the layout change that follows scrollToPosition.
                rvCoupon().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed at once so later layouts do not start the close transition
                        // again.
                        view.removeOnLayoutChangeListener(this)

                        // Posted so the row views have their final positions before fillAnimClose
                        // reads them.
                        rvCoupon().post {
                            animateFromSelectMode(event.id, event.oddType)
                        }
                    }
                })
            }
        }
    }

    /**
     * Ignored while a swipe is running or when the caller says the list cannot move up.
     */
    private fun onSwipeTop() {
        if (isSwipeAnimInProgress || !isScrollPossible(true)) return
        isSwipeAnimInProgress = true
        animatorSwipeTop.start()
    }

    /**
     * Same guard as onSwipeTop for the downward direction.
     */
    private fun onSwipeBottom() {
        if (isSwipeAnimInProgress || !isScrollPossible(false)) return
        isSwipeAnimInProgress = true

        // The centre row is cleared before the downward animation starts, which the upward path
        // does not do.
        vEvent3.update(null)
        animatorSwipeBottom.start()
    }

    /**
     * Lazy, so the GestureDetector is created on the first touch that reaches it.
     */
    private val gestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Without both events no direction can be found, so the fling is left to the
                // default handling.
                if (e1 == null || e2 == null) return super.onFling(e1, e2, velocityX, velocityY)
                // Определяем направление свайпа
                if (e1.y > e2.y) {
                    // Screen y grows downward, so a start point below the end point is an upward
                    // fling. Equal y values count as a downward fling.
                    onSwipeTop()
                } else {
                    onSwipeBottom()
                }
                return true
            }
        })
    }

    /**
     * ANIM_DURATION is public while SWIPE_ANIM_DURATION stays private; both are 300 ms.
     */
    companion object {
        const val ANIM_DURATION = 300L
        private const val SWIPE_ANIM_DURATION = 300L
    }
}
