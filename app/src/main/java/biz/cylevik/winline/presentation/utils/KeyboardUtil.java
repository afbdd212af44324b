/*
 * Detects the soft keyboard by watching global layout passes on a window's decor view and
 * comparing the display height with the bottom of the visible frame. A positive gap counts as
 * keyboard shown. When enabled by setNeedSetPadding, the gap is also applied as bottom padding on
 * the content view so content stays above the keyboard. No detection happens until enable()
 * registers the listener. disable() removes it, and both toggle the isEnabled flag that the
 * listener checks first.
 */
package biz.cylevik.winline.presentation.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtil {

    /**
     * Refilled with the visible frame on every layout pass instead of allocating a new Rect each
     * time.
     */
    private Rect visibleDisplayFrameRect;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    private final Callback callback;
    private View decorView;
    private View contentView;
    private DisplayMetrics displayMetrics;
    /**
     * Last gap acted on; starting at 0 means a first pass with no keyboard produces no callback.
     */
    private int lastDiff;
    private boolean isKeyboardShown;
    private boolean isEnabled;
    /**
     * False by default, so content padding is left alone unless setNeedSetPadding(true) is called.
     */
    private boolean isNeedSetPadding;


    public KeyboardUtil(Activity activity, View contentView, Callback callback) {
        lastDiff = 0;
        visibleDisplayFrameRect = new Rect();
        decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isEnabled) {
                    return;
                }
                decorView.getWindowVisibleDisplayFrame(visibleDisplayFrameRect);
                // Example: display height 1920 and visible bottom 1200 give 720, treated as
                // keyboard shown; a visible bottom of 1920 gives 0, treated as hidden.
                int heightDiff = getDisplayMetrics().heightPixels - visibleDisplayFrameRect.bottom;
                // Repeated passes with an unchanged gap are ignored, so padding and callbacks
                // react only to changes.
                if (heightDiff == lastDiff) {
                    return;
                }
                lastDiff = heightDiff;
                if (heightDiff > 0) {
                    if (KeyboardUtil.this.contentView.getPaddingBottom() != heightDiff) {
                        if (isNeedSetPadding) {
                            KeyboardUtil.this.contentView.setPadding(0, 0, 0, heightDiff);
                        }
                        // onKeyboardShown fires only on a hidden-to-shown transition; a later gap
                        // change such as 720 to 800 updates padding but sends no second call.
                        if (KeyboardUtil.this.callback != null && !isKeyboardShown) {
                            KeyboardUtil.this.callback.onKeyboardShown(heightDiff);
                        }
                        isKeyboardShown = true;
                    }
                } else {
                    if (KeyboardUtil.this.contentView.getPaddingBottom() != 0 && isNeedSetPadding) {
                        KeyboardUtil.this.contentView.setPadding(0, 0, 0, 0);
                    }
                    // Every change to a gap of 0 or less reaches onKeyboardHide, whatever the
                    // previous state was.
                    isKeyboardShown = false;
                    if (KeyboardUtil.this.callback != null) {
                        KeyboardUtil.this.callback.onKeyboardHide(heightDiff);
                    }
                }
            }
        };
        // The listener reads this field when it runs, not when it is created, so assigning it last
        // still works.
        this.callback = callback;
    }

    /**
     * Same detection as the Activity constructor, but with a caller-supplied decor view, for use
     * where no Activity is at hand.
     */
    public KeyboardUtil(View decorView, View contentView, Callback callback) {
        lastDiff = 0;
        visibleDisplayFrameRect = new Rect();
        this.decorView = decorView;
        this.contentView = contentView;
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isEnabled) {
                    return;
                }
                KeyboardUtil.this.decorView.getWindowVisibleDisplayFrame(visibleDisplayFrameRect);
                int heightDiff = getDisplayMetrics().heightPixels - visibleDisplayFrameRect.bottom;
                if (heightDiff == lastDiff) {
                    return;
                }
                lastDiff = heightDiff;
                if (heightDiff > 0) {
                    if (KeyboardUtil.this.contentView.getPaddingBottom() != heightDiff) {
                        if (isNeedSetPadding) {
                            KeyboardUtil.this.contentView.setPadding(0, 0, 0, heightDiff);
                        }
                        if (KeyboardUtil.this.callback != null && !isKeyboardShown) {
                            KeyboardUtil.this.callback.onKeyboardShown(heightDiff);
                        }
                        isKeyboardShown = true;
                    }
                } else {
                    if (KeyboardUtil.this.contentView.getPaddingBottom() != 0 && isNeedSetPadding) {
                        KeyboardUtil.this.contentView.setPadding(0, 0, 0, 0);
                    }
                    isKeyboardShown = false;
                    if (KeyboardUtil.this.callback != null) {
                        KeyboardUtil.this.callback.onKeyboardHide(heightDiff);
                    }
                }
            }
        };

        this.callback = callback;
    }

    public KeyboardUtil(Activity activity, View contentView) {
        this(activity, contentView, null);
    }

    public void enable() {
        // Removing first keeps the listener from being registered twice when enable() is called
        // again. Below API 19 the flag is set but no listener is added, so no callbacks arrive.
        disable();
        isEnabled = true;
        if (Build.VERSION.SDK_INT >= 19) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public void disable() {
        // Removes the listener only while enabled, matching the registration done in enable().
        if (isEnabled && Build.VERSION.SDK_INT >= 19) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        isEnabled = false;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isKeyboardShown() {
        return isKeyboardShown;
    }

    public void setNeedSetPadding(boolean isNeedSetPadding) {
        this.isNeedSetPadding = isNeedSetPadding;
    }


    /**
     * Read from the decor view's resources on the first layout pass and reused afterwards, not
     * refreshed.
     */
    private DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = decorView.getContext().getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public static class KeyboardVisibilityChangedEvent {
        public final boolean isVisible;

        public KeyboardVisibilityChangedEvent(final boolean isVisible) {
            this.isVisible = isVisible;
        }
    }

    public interface Callback {
        /**
         * height is the positive pixel gap between display height and visible frame bottom.
         */
        void onKeyboardShown(int height);

        /**
         * height is the gap that triggered hiding, 0 or negative.
         */
        void onKeyboardHide(int height);
    }
}
