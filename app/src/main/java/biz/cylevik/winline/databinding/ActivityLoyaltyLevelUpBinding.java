/*
 * Holds typed references to the eleven views of the activity_loyalty_level_up layout, plus its
 * FrameLayout root. Both inflate overloads end in bind. bind looks up every view by id and fails
 * fast, naming the first id it cannot find. Only after all lookups succeed does it call the
 * private constructor, so any instance it returns has every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityLoyaltyLevelUpBinding implements ViewBinding {
    /**
     * Root of the inflated layout. The cast in bind means the layout's top element must be a
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivHeaderBg;

    @NonNull
    public final ImageView ivReward;

    @NonNull
    public final ImageView ivX5Ticket;

    @NonNull
    public final ImageView ivX5TicketVipMoney;

    @NonNull
    public final TextView tvBonusClub;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvX5Reward;

    @NonNull
    public final View vOverlay;

    @NonNull
    public final ConstraintLayout vgDialog;

    /**
     * Private, so bind is the only way to get an instance, and bind has already checked every
     * argument against null.
     */
    private ActivityLoyaltyLevelUpBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
            @NonNull ImageView ivHeaderBg, @NonNull ImageView ivReward, @NonNull ImageView ivX5Ticket,
            @NonNull ImageView ivX5TicketVipMoney, @NonNull TextView tvBonusClub, @NonNull TextView tvOk,
            @NonNull TextView tvReward, @NonNull TextView tvX5Reward, @NonNull View vOverlay,
            @NonNull ConstraintLayout vgDialog) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivHeaderBg = ivHeaderBg;
        this.ivReward = ivReward;
        this.ivX5Ticket = ivX5Ticket;
        this.ivX5TicketVipMoney = ivX5TicketVipMoney;
        this.tvBonusClub = tvBonusClub;
        this.tvOk = tvOk;
        this.tvReward = tvReward;
        this.tvX5Reward = tvX5Reward;
        this.vOverlay = vOverlay;
        this.vgDialog = vgDialog;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that bind cast from its argument.
        return rootView;
    }

    @NonNull
    public static ActivityLoyaltyLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so LayoutInflater has nothing to build layout params from, and the
        // root element's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoyaltyLevelUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params; the view is added by hand below.
        View root = inflater.inflate(R.layout.activity_loyalty_level_up, parent, false);
        // Passing attachToParent true with a null parent fails at addView with a
        // NullPointerException, so a parent is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoyaltyLevelUpBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in field order, so if several views are missing only the first is named;
            // for example, ivBg is reported before ivHeaderBg.
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivHeaderBg;
            ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderBg == null) {
                break missingId;
            }

            id = R.id.ivReward;
            ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.ivX5Ticket;
            ImageView ivX5Ticket = ViewBindings.findChildViewById(rootView, id);
            if (ivX5Ticket == null) {
                break missingId;
            }

            id = R.id.ivX5TicketVipMoney;
            ImageView ivX5TicketVipMoney = ViewBindings.findChildViewById(rootView, id);
            if (ivX5TicketVipMoney == null) {
                break missingId;
            }

            id = R.id.tvBonusClub;
            TextView tvBonusClub = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusClub == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvReward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }

            id = R.id.tvX5Reward;
            TextView tvX5Reward = ViewBindings.findChildViewById(rootView, id);
            if (tvX5Reward == null) {
                break missingId;
            }

            id = R.id.vOverlay;
            View vOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vOverlay == null) {
                break missingId;
            }

            id = R.id.vgDialog;
            ConstraintLayout vgDialog = ViewBindings.findChildViewById(rootView, id);
            if (vgDialog == null) {
                break missingId;
            }

            // Throws ClassCastException instead of the missing-view error if the root passed in is
            // not a FrameLayout.
            return new ActivityLoyaltyLevelUpBinding((FrameLayout) rootView, ivBg, ivHeaderBg, ivReward,
                    ivX5Ticket, ivX5TicketVipMoney, tvBonusClub, tvOk, tvReward, tvX5Reward, vOverlay,
                    vgDialog);
        }
        // Reached only through a break, with id still holding the id that failed; getResourceName
        // turns it into a readable package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
