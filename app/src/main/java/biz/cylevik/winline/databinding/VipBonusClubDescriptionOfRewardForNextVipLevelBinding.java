/*
 * Wraps the vip_bonus_club_description_of_reward_for_next_vip_level layout, exposing its
 * LinearLayoutCompat root and six child views: two SizeAwareTextView, two TextView and two
 * FrameLayout. The inflate overloads create the tree and pass it to bind, which resolves each id
 * in field order and calls the private constructor only when all six are found. A missing id ends
 * the lookup and throws with that id's resource name, so a returned binding never holds a null
 * field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SizeAwareTextView;
import biz.cylevik.winline.R;

public final class VipBonusClubDescriptionOfRewardForNextVipLevelBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed as SizeAwareTextView, so the view under this id must be of that class or the lookup in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final SizeAwareTextView tvDailyReward;

    @NonNull
    public final TextView tvDailyRewardDuration;

    @NonNull
    public final SizeAwareTextView tvLevelReward;

    @NonNull
    public final TextView tvRewardTitle;

    @NonNull
    public final FrameLayout vgDailyReward;

    @NonNull
    public final FrameLayout vgLevelReward;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private VipBonusClubDescriptionOfRewardForNextVipLevelBinding(
            @NonNull LinearLayoutCompat rootView, @NonNull SizeAwareTextView tvDailyReward,
            @NonNull TextView tvDailyRewardDuration, @NonNull SizeAwareTextView tvLevelReward,
            @NonNull TextView tvRewardTitle, @NonNull FrameLayout vgDailyReward,
            @NonNull FrameLayout vgLevelReward) {
        this.rootView = rootView;
        this.tvDailyReward = tvDailyReward;
        this.tvDailyRewardDuration = tvDailyRewardDuration;
        this.tvLevelReward = tvLevelReward;
        this.tvRewardTitle = tvRewardTitle;
        this.vgDailyReward = vgDailyReward;
        this.vgLevelReward = vgLevelReward;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static VipBonusClubDescriptionOfRewardForNextVipLevelBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, so its root and not the parent is returned; it is
     * then added to parent only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static VipBonusClubDescriptionOfRewardForNextVipLevelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_bonus_club_description_of_reward_for_next_vip_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBonusClubDescriptionOfRewardForNextVipLevelBinding bind(
            @NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            id = R.id.tvDailyReward;
            SizeAwareTextView tvDailyReward = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyReward == null) {
                break missingId;
            }

            id = R.id.tvDailyRewardDuration;
            TextView tvDailyRewardDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyRewardDuration == null) {
                break missingId;
            }

            // If tvLevelReward is absent, the break below leaves id equal to R.id.tvLevelReward,
            // so the message names it and tvRewardTitle, vgDailyReward and vgLevelReward are never
            // looked up.
            id = R.id.tvLevelReward;
            SizeAwareTextView tvLevelReward = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelReward == null) {
                break missingId;
            }

            id = R.id.tvRewardTitle;
            TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardTitle == null) {
                break missingId;
            }

            id = R.id.vgDailyReward;
            FrameLayout vgDailyReward = ViewBindings.findChildViewById(rootView, id);
            if (vgDailyReward == null) {
                break missingId;
            }

            id = R.id.vgLevelReward;
            FrameLayout vgLevelReward = ViewBindings.findChildViewById(rootView, id);
            if (vgLevelReward == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat; this cast is the only check of its type.
            return new VipBonusClubDescriptionOfRewardForNextVipLevelBinding(
                    (LinearLayoutCompat) rootView, tvDailyReward, tvDailyRewardDuration,
                    tvLevelReward, tvRewardTitle, vgDailyReward, vgLevelReward);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
