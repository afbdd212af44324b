/*
 * Holds typed references to the eleven views of the activity_loyalty_popup layout, among them two
 * AppCompatButtons and AppCompat image and text views, with a FrameLayout as root. inflate builds
 * the view tree, optionally attaches it to a parent, and hands the result to bind. bind resolves
 * each id in a fixed order, stops at the first missing one and reports it by resource name. Any
 * instance bind returns therefore has all fields set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityLoyaltyPopupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btnOk;

    @NonNull
    public final AppCompatButton btnSee;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final AppCompatImageView ivHeader;

    @NonNull
    public final TextView tvFreeBetSum;

    @NonNull
    public final TextView tvRubSymbol;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View vOverlay;

    /**
     * A FrameLayout found by id inside the tree, separate from the root FrameLayout held in
     * rootView.
     */
    @NonNull
    public final FrameLayout vgFreeBet;

    /**
     * Stores references without checks; the null checks live in bind, which is its sole caller.
     */
    private ActivityLoyaltyPopupBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnOk,
            @NonNull AppCompatButton btnSee, @NonNull ImageView ivClose, @NonNull ImageView ivCoin,
            @NonNull AppCompatImageView ivHeader, @NonNull TextView tvFreeBetSum, @NonNull TextView tvRubSymbol,
            @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle, @NonNull View vOverlay,
            @NonNull FrameLayout vgFreeBet) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnSee = btnSee;
        this.ivClose = ivClose;
        this.ivCoin = ivCoin;
        this.ivHeader = ivHeader;
        this.tvFreeBetSum = tvFreeBetSum;
        this.tvRubSymbol = tvRubSymbol;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vOverlay = vOverlay;
        this.vgFreeBet = vgFreeBet;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoyaltyPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the caller must add
        // getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoyaltyPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent;
        // attaching happens through addView below, and only when requested.
        View root = inflater.inflate(R.layout.activity_loyalty_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the layout's root view, which is what getRoot later returns.
        return bind(root);
    }

    @NonNull
    public static ActivityLoyaltyPopupBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            // If a layout change drops or renames btnOk, bind throws here before any other view is
            // checked.
            id = R.id.btnOk;
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btnSee;
            AppCompatButton btnSee = ViewBindings.findChildViewById(rootView, id);
            if (btnSee == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCoin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.ivHeader;
            AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tvFreeBetSum;
            TextView tvFreeBetSum = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeBetSum == null) {
                break missingId;
            }

            id = R.id.tvRubSymbol;
            TextView tvRubSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvRubSymbol == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vOverlay;
            View vOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vOverlay == null) {
                break missingId;
            }

            id = R.id.vgFreeBet;
            // vgFreeBet is the last lookup, so reaching the return below means all eleven ids were
            // found.
            FrameLayout vgFreeBet = ViewBindings.findChildViewById(rootView, id);
            if (vgFreeBet == null) {
                break missingId;
            }

            // The cast requires the popup layout's top element to be a FrameLayout; any other root
            // type throws ClassCastException.
            return new ActivityLoyaltyPopupBinding((FrameLayout) rootView, btnOk, btnSee, ivClose, ivCoin,
                    ivHeader, tvFreeBetSum, tvRubSymbol, tvSubtitle, tvTitle, vOverlay, vgFreeBet);
        }
        // id holds the value from the failed step, because every step assigns it before its
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as a NullPointerException whose message ends in, for example,
        // id/tvTitle if only the title view was removed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
