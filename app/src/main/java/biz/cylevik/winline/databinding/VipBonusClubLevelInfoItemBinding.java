/*
 * Binds the vip_bonus_club_level_info_item layout: a FrameLayout root holding an ImageView and
 * four TextViews. The inflate overloads create the tree and hand it to bind, which resolves the
 * five ids in field order and passes them to the private constructor only when all are found. If
 * one is missing, bind throws with that id's resource name and the later ids are not looked up.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class VipBonusClubLevelInfoItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final TextView tvDailyBonus;

    @NonNull
    public final TextView tvDailyBonusDuration;

    @NonNull
    public final TextView tvLevelBonus;

    @NonNull
    public final TextView tvLevelName;

    /**
     * Private, so each instance comes from bind and every field refers to a view found under the
     * root.
     */
    private VipBonusClubLevelInfoItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivBackground, @NonNull TextView tvDailyBonus,
            @NonNull TextView tvDailyBonusDuration, @NonNull TextView tvLevelBonus,
            @NonNull TextView tvLevelName) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.tvDailyBonus = tvDailyBonus;
        this.tvDailyBonusDuration = tvDailyBonusDuration;
        this.tvLevelBonus = tvLevelBonus;
        this.tvLevelName = tvLevelName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipBonusClubLevelInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, so the returned view is its FrameLayout root; when
     * attachToParent is true the parent must be non-null because it is used for addView.
     */
    @NonNull
    public static VipBonusClubLevelInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_bonus_club_level_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBonusClubLevelInfoItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.tvDailyBonus;
            TextView tvDailyBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyBonus == null) {
                break missingId;
            }

            // If tvDailyBonusDuration is missing, the break below exits with id still set to it,
            // so the message names tvDailyBonusDuration, and tvLevelBonus and tvLevelName are
            // never searched.
            id = R.id.tvDailyBonusDuration;
            TextView tvDailyBonusDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyBonusDuration == null) {
                break missingId;
            }

            id = R.id.tvLevelBonus;
            TextView tvLevelBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelBonus == null) {
                break missingId;
            }

            id = R.id.tvLevelName;
            TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelName == null) {
                break missingId;
            }

            // The root passed to bind must be a FrameLayout, or this cast throws
            // ClassCastException even though every child was found.
            return new VipBonusClubLevelInfoItemBinding((FrameLayout) rootView, ivBackground,
                    tvDailyBonus, tvDailyBonusDuration, tvLevelBonus, tvLevelName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
