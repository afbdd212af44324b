/*
 * Holds typed references to the fourteen child views that bind requires from the item_my_team
 * layout, plus its ConstraintLayout root. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already inflated root to bind. Both paths end in bind, which
 * resolves each child by id and then calls the private constructor. Lookups run in a fixed order
 * and stop at the first id that cannot be found, which is reported by resource name in a
 * NullPointerException. Once built, every field is final, so one instance describes one inflated
 * tree.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemMyTeamBinding implements ViewBinding {
    /**
     * Returned by getRoot; the ConstraintLayout type is enforced by the cast at the end of bind,
     * so a root of another class fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved with findChildViewById, which searches only the root's children and their
     * descendants, so this is a different view from rootView although both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final FrameLayout flSprortIcon;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final ImageView ivMarker;

    @NonNull
    public final ImageView ivSportIcon;

    @NonNull
    public final ImageView ivTeamLogo;

    @NonNull
    public final ImageView ivUsers;

    @NonNull
    public final ImageView lineBorder;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final TextView tvPartnerWl;

    @NonNull
    public final TextView tvRating;

    @NonNull
    public final TextView tvTeamTitle;

    @NonNull
    public final LinearLayout vgFans;

    @NonNull
    public final FrameLayout vgPartners;

    /**
     * Called only from bind after every lookup returned non-null, so no field is null.
     */
    private ItemMyTeamBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull FrameLayout flSprortIcon, @NonNull ImageView ivChecked, @NonNull ImageView ivMarker,
            @NonNull ImageView ivSportIcon, @NonNull ImageView ivTeamLogo, @NonNull ImageView ivUsers,
            @NonNull ImageView lineBorder, @NonNull TextView tvFans, @NonNull TextView tvPartnerWl,
            @NonNull TextView tvRating, @NonNull TextView tvTeamTitle, @NonNull LinearLayout vgFans,
            @NonNull FrameLayout vgPartners) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.flSprortIcon = flSprortIcon;
        this.ivChecked = ivChecked;
        this.ivMarker = ivMarker;
        this.ivSportIcon = ivSportIcon;
        this.ivTeamLogo = ivTeamLogo;
        this.ivUsers = ivUsers;
        this.lineBorder = lineBorder;
        this.tvFans = tvFans;
        this.tvPartnerWl = tvPartnerWl;
        this.tvRating = tvRating;
        this.tvTeamTitle = tvTeamTitle;
        this.vgFans = vgFans;
        this.vgPartners = vgPartners;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root comes back detached and the caller must add getRoot to
     * a container.
     */
    @NonNull
    public static ItemMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attaching, so that it returns the layout root rather
     * than parent; attaching then happens through addView, which needs a non-null parent when
     * attachToParent is true.
     */
    @NonNull
    public static ItemMyTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_my_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ViewGroup, since findChildViewById returns null for any other view, which
     * makes the clRoot lookup fail first.
     */
    @NonNull
    public static ItemMyTeamBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup and a break leaves it unchanged, so the error names the
        // first missing view; if ivMarker is absent, clRoot, flSprortIcon and ivChecked are found
        // first and the message names ivMarker.
        missingId: {
            id = R.id.clRoot;
            // The generic result is cast to the declared type, so a view with this id but of
            // another class throws ClassCastException instead of reaching the null check.
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.fl_sprortIcon;
            FrameLayout flSprortIcon = ViewBindings.findChildViewById(rootView, id);
            if (flSprortIcon == null) {
                break missingId;
            }

            id = R.id.ivChecked;
            ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.ivMarker;
            ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivMarker == null) {
                break missingId;
            }

            id = R.id.ivSportIcon;
            ImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSportIcon == null) {
                break missingId;
            }

            id = R.id.ivTeamLogo;
            ImageView ivTeamLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivTeamLogo == null) {
                break missingId;
            }

            id = R.id.ivUsers;
            ImageView ivUsers = ViewBindings.findChildViewById(rootView, id);
            if (ivUsers == null) {
                break missingId;
            }

            id = R.id.line_border;
            ImageView lineBorder = ViewBindings.findChildViewById(rootView, id);
            if (lineBorder == null) {
                break missingId;
            }

            id = R.id.tvFans;
            TextView tvFans = ViewBindings.findChildViewById(rootView, id);
            if (tvFans == null) {
                break missingId;
            }

            id = R.id.tvPartnerWl;
            TextView tvPartnerWl = ViewBindings.findChildViewById(rootView, id);
            if (tvPartnerWl == null) {
                break missingId;
            }

            id = R.id.tvRating;
            TextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            id = R.id.tvTeamTitle;
            TextView tvTeamTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamTitle == null) {
                break missingId;
            }

            id = R.id.vgFans;
            LinearLayout vgFans = ViewBindings.findChildViewById(rootView, id);
            if (vgFans == null) {
                break missingId;
            }

            id = R.id.vgPartners;
            FrameLayout vgPartners = ViewBindings.findChildViewById(rootView, id);
            if (vgPartners == null) {
                break missingId;
            }

            // The root is cast only after all fourteen lookups succeed, so a missing child is
            // reported before a wrong root class.
            return new ItemMyTeamBinding((ConstraintLayout) rootView, clRoot, flSprortIcon, ivChecked, ivMarker,
                    ivSportIcon, ivTeamLogo, ivUsers, lineBorder, tvFans, tvPartnerWl, tvRating, tvTeamTitle, vgFans,
                    vgPartners);
        }
        // getResourceName turns the numeric id into a name of the form package:id/ivMarker for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
