/*
 * Binds the item_fans layout, whose root is a ConstraintLayout holding eleven required children.
 * inflate creates the view and hands it to bind, which looks each child up by ID in a fixed order,
 * stops at the first one absent, and throws a NullPointerException naming it. Unlike bindings that
 * keep the root twice, the root here is stored only in the private field returned by getRoot.
 * Fields are final and set once by the private constructor.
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

public final class ItemFansBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.fl_sprortIcon; the field name is that resource name in camel case, so
     * renaming the ID in the layout changes the R constant this lookup needs.
     */
    @NonNull
    public final FrameLayout flSprortIcon;

    @NonNull
    public final ImageView ivSportIcon;

    @NonNull
    public final ImageView ivTeamLogo;

    @NonNull
    public final ImageView ivUsers;

    /**
     * An ImageView found under R.id.line_border.
     */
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
     * Private, so every instance comes from bind with all eleven views already confirmed non-null.
     */
    private ItemFansBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSprortIcon,
                            @NonNull ImageView ivSportIcon, @NonNull ImageView ivTeamLogo,
                            @NonNull ImageView ivUsers, @NonNull ImageView lineBorder,
                            @NonNull TextView tvFans, @NonNull TextView tvPartnerWl,
                            @NonNull TextView tvRating, @NonNull TextView tvTeamTitle,
                            @NonNull LinearLayout vgFans, @NonNull FrameLayout vgPartners) {
        this.rootView = rootView;
        this.flSprortIcon = flSprortIcon;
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

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates against the parent so the root gets matching layout params, while attaching is
        // left to the addView below.
        View root = inflater.inflate(R.layout.item_fans, parent, false);
        // parent must be non-null when attachToParent is true; the view is attached before bind
        // runs, so a bind failure leaves it in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFansBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it holds the ID that failed.
        int id;
        missingId: {
            // The first lookup; if this view and later ones are both missing, only
            // R.id.fl_sprortIcon is reported.
            id = R.id.fl_sprortIcon;
            FrameLayout flSprortIcon = ViewBindings.findChildViewById(rootView, id);
            if (flSprortIcon == null) {
                break missingId;
            }

            id = R.id.ivSportIcon;
            // The generic lookup is cast to ImageView here, so a view of another type under this
            // ID throws ClassCastException instead of being reported as missing.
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

            // The root is cast only after all eleven lookups pass, so a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new ItemFansBinding((ConstraintLayout) rootView, flSprortIcon, ivSportIcon,
                    ivTeamLogo, ivUsers, lineBorder, tvFans, tvPartnerWl, tvRating, tvTeamTitle,
                    vgFans, vgPartners);
        }
        // Converts the failing numeric ID into its package:type/entry name so the exception
        // message identifies the missing layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
