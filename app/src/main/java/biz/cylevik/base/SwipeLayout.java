package biz.cylevik.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

/**
 * Row that slides its content sideways to uncover action views behind it (e.g. the favourite
 * button of an event row, the reply gesture of a chat message).
 * <p>
 * Children: the content is the child without a horizontal {@code android:layout_gravity} (the
 * first such child); children with gravity {@code left|start} sit left of the content and are
 * uncovered by a swipe to the right, children with {@code right|end} (or any further child
 * without gravity) sit right of it and are uncovered by a swipe to the left.
 * <p>
 * The offset is the content's shift from its resting place: negative while the right-hand views
 * show, positive while the left-hand views show. A swipe can move the content as far as the
 * total width of the views on that side (the clamp); on release it settles at the clamp when it
 * was dragged past half of it, else back at 0.
 */
public class SwipeLayout extends ViewGroup {

    public interface OnSwipeListener {
        /** A drag starts; the offset is still the one before the drag. */
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        /** The content came to rest after a drag: at a clamp, or back at 0 from an open state. */
        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        /** During a drag the content reached the left limit (the right-hand views fully shown). */
        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        /** During a drag the content reached the right limit (the left-hand views fully shown). */
        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private static final int SIDE_CENTER = 0;
    private static final int SIDE_LEFT = 1;
    private static final int SIDE_RIGHT = 2;
    private static final long ANIMATION_DURATION_MS = 200L;

    private final int touchSlop;
    private final int minFlingVelocity;

    private OnSwipeListener onSwipeListener;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;

    private int offset;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private int offsetAtDown;
    private boolean dragging;
    private boolean edgeReported;
    private VelocityTracker velocityTracker;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    /** Turns both swipe directions on or off. */
    public void setSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
        rightSwipeEnabled = enabled;
    }

    /** Turns the swipe to the left (uncovering the right-hand views) on or off. */
    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    /** Turns the swipe to the right (uncovering the left-hand views) on or off. */
    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return leftSwipeEnabled || rightSwipeEnabled;
    }

    public int getOffset() {
        return offset;
    }

    /** Moves the content at once, kept within the clamps. */
    public void setOffset(int offset) {
        cancelAnimation();
        applyOffset(offset);
    }

    /** Puts the content back at 0 at once. */
    public void reset() {
        cancelAnimation();
        dragging = false;
        applyOffset(0);
    }

    /** Slides the content back to 0. */
    public void animateReset() {
        animateTo(0, false, false);
    }

    /** Slides the content to the left clamp, uncovering the right-hand views. */
    public void animateSwipeLeft() {
        animateTo(-rightClamp(), false, false);
    }

    /** Slides the content to the right clamp, uncovering the left-hand views. */
    public void animateSwipeRight() {
        animateTo(leftClamp(), false, false);
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = findContent();
        int maxHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child == content) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            } else if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                measureSideChild(child, lp, widthMeasureSpec, heightMeasureSpec);
            } else {
                continue;
            }
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(Math.max(contentWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == content) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                int childHeight = Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin);
                measureSideChild(child, lp, widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(childHeight + lp.topMargin + lp.bottomMargin
                                + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
            }
        }
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                    || lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight()
                        - lp.leftMargin - lp.rightMargin);
                int childHeight = Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin);
                content.measure(
                        lp.width == ViewGroup.LayoutParams.MATCH_PARENT
                                ? MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                                ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    private void measureSideChild(View child, LayoutParams lp, int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = lp.width >= 0
                ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = findContent();
        int contentLeft = getPaddingLeft() + offset;
        int contentRight = contentLeft;
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            int left = contentLeft + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            contentRight = left + content.getMeasuredWidth() + lp.rightMargin;
        }
        int nextRight = contentRight;
        int nextLeft = contentLeft;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == content) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int top = getPaddingTop() + lp.topMargin;
            int w = child.getMeasuredWidth();
            if (sideOf(child, content) == SIDE_LEFT) {
                int right = nextLeft - lp.rightMargin;
                child.layout(right - w, top, right, top + child.getMeasuredHeight());
                nextLeft = right - w - lp.leftMargin;
            } else {
                int left = nextRight + lp.leftMargin;
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
                nextRight = left + w + lp.rightMargin;
            }
        }
    }

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (horizontalGravity(child) == SIDE_CENTER) return child;
        }
        return null;
    }

    private int sideOf(View child, View content) {
        int side = horizontalGravity(child);
        if (side != SIDE_CENTER) return side;
        return child == content ? SIDE_CENTER : SIDE_RIGHT;
    }

    private int horizontalGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == Gravity.NO_GRAVITY) return SIDE_CENTER;
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (absolute == Gravity.LEFT) return SIDE_LEFT;
        if (absolute == Gravity.RIGHT) return SIDE_RIGHT;
        return SIDE_CENTER;
    }

    /** Width of the views on the left of the content: how far the content may move right. */
    private int leftClamp() {
        return sideWidth(SIDE_LEFT);
    }

    /** Width of the views on the right of the content: how far the content may move left. */
    private int rightClamp() {
        return sideWidth(SIDE_RIGHT);
    }

    private int sideWidth(int side) {
        View content = findContent();
        int sum = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == content || sideOf(child, content) != side) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            sum += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        return sum;
    }

    private int clampOffset(int value) {
        int min = leftSwipeEnabled ? -rightClamp() : Math.min(0, offset);
        int max = rightSwipeEnabled ? leftClamp() : Math.max(0, offset);
        return Math.max(min, Math.min(max, value));
    }

    private void applyOffset(int value) {
        int newOffset = Math.max(-rightClamp(), Math.min(leftClamp(), value));
        if (getMeasuredWidth() == 0 && getChildCount() > 0) {
            // Not measured yet: keep the wanted value, the next layout places the children.
            offset = value;
            requestLayout();
            return;
        }
        int delta = newOffset - offset;
        offset = newOffset;
        if (delta != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(delta);
            }
            invalidate();
        }
    }

    // ---- animation ----

    private void animateTo(int target, final boolean notify, final boolean moveToRight) {
        cancelAnimation();
        final int end = Math.max(-rightClamp(), Math.min(leftClamp(), target));
        if (end == offset) {
            if (notify) notifyClampReached(moveToRight);
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(offset, end);
        valueAnimator.setDuration(ANIMATION_DURATION_MS);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> applyOffset((Integer) animation.getAnimatedValue()));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) animator = null;
                if (!cancelled && notify) notifyClampReached(moveToRight);
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    private void cancelAnimation() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) running.cancel();
    }

    private void notifyClampReached(boolean moveToRight) {
        if (onSwipeListener != null) onSwipeListener.onSwipeClampReached(this, moveToRight);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                return dragging || tryStartDrag(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endGesture();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSwipeEnabled()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // Keep receiving the gesture so a drag that starts on the layout itself is seen.
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!dragging && !tryStartDrag(ev)) return true;
                drag(ev);
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev);
                if (dragging) {
                    settle();
                } else if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    performClick();
                }
                endGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) settle();
                endGesture();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        edgeReported = false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        else velocityTracker.clear();
        velocityTracker.addMovement(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker != null) velocityTracker.addMovement(ev);
    }

    private void endGesture() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
        boolean moveToRight = dx > 0;
        // A swipe in a disabled direction is left to the parent (unless it closes an open row).
        if (moveToRight && !rightSwipeEnabled && offset >= 0) return false;
        if (!moveToRight && !leftSwipeEnabled && offset <= 0) return false;
        cancelAnimation();
        dragging = true;
        // Measure the drag from here, so the content does not jump by the slop.
        downX = ev.getX();
        offsetAtDown = offset;
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        setPressed(false);
        if (onSwipeListener != null) onSwipeListener.onBeginSwipe(this, moveToRight);
        return true;
    }

    private void drag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        boolean moveToRight = dx > 0;
        int target = clampOffset(offsetAtDown + Math.round(dx));
        applyOffset(target);
        int left = -rightClamp();
        int right = leftClamp();
        boolean atEdge = (offset == left && left != 0 && !moveToRight)
                || (offset == right && right != 0 && moveToRight);
        if (atEdge && !edgeReported) {
            edgeReported = true;
            if (onSwipeListener != null) {
                if (offset < 0) onSwipeListener.onLeftStickyEdge(this, moveToRight);
                else onSwipeListener.onRightStickyEdge(this, moveToRight);
            }
        } else if (!atEdge) {
            edgeReported = false;
        }
    }

    private void settle() {
        float velocity = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getXVelocity();
        }
        int target;
        if (offset < 0) {
            int clamp = rightClamp();
            boolean fling = Math.abs(velocity) > minFlingVelocity;
            boolean open = fling ? velocity < 0 : -offset > clamp / 2;
            target = open ? -clamp : 0;
        } else if (offset > 0) {
            int clamp = leftClamp();
            boolean fling = Math.abs(velocity) > minFlingVelocity;
            boolean open = fling ? velocity > 0 : offset > clamp / 2;
            target = open ? clamp : 0;
        } else {
            target = 0;
        }
        // The direction of the whole gesture; a row dragged a little and let go where it began
        // reports the direction of the way back.
        boolean moveToRight = target != offsetAtDown ? target > offsetAtDown : target > offset;
        // A closed row that goes back to closed has reached no clamp.
        animateTo(target, !(target == 0 && offsetAtDown == 0), moveToRight);
    }

    // ---- layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    /** Margin params plus {@code android:layout_gravity}, which picks the child's side. */
    public static class LayoutParams extends MarginLayoutParams {
        private static final int[] ATTRS = {android.R.attr.layout_gravity};

        public int gravity = Gravity.NO_GRAVITY;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) gravity = ((LayoutParams) source).gravity;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
