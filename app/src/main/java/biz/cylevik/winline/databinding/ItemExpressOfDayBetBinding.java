/*
 * Holds direct references to the views of the item_express_of_day_bet layout so callers can reach
 * them without repeated lookups. Instances come only from bind, which both inflate methods call
 * after inflating the layout. bind looks up each required child by ID in a fixed order, stops at
 * the first one that is absent, and throws a NullPointerException naming it. The root FrameLayout
 * is taken by casting, not by lookup, and is stored twice: in the private rootView_ returned by
 * getRoot and in the public rootView field. Every field is final and set once in the private
 * constructor.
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

public final class ItemExpressOfDayBetBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind passes the same cast root object here and to
     * the public rootView field, so both names refer to one FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final ImageView ivBottomCornerLeft;

    @NonNull
    public final ImageView ivBottomCornerRight;

    @NonNull
    public final ImageView ivFirstLogo;

    @NonNull
    public final ImageView ivKoefArrow;

    @NonNull
    public final ImageView ivLive;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final ImageView ivSecondLogo;

    @NonNull
    public final ImageView ivSport;

    @NonNull
    public final ImageView ivTopCornerLeft;

    @NonNull
    public final ImageView ivTopCornerRight;

    /**
     * Same object as rootView_, exposed publicly; it is filled by casting the root rather than by
     * ID lookup, because findChildViewById searches only below the root and would never match the
     * root itself.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvChampTitle;

    @NonNull
    public final TextView tvFirstTeam;

    @NonNull
    public final TextView tvFirstTeamScore;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvKoef;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvOutcome;

    @NonNull
    public final TextView tvOutcomeDescription;

    @NonNull
    public final TextView tvSecondTeam;

    @NonNull
    public final TextView tvSecondTeamScore;

    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View vBarrier;

    @NonNull
    public final View vSeparator;

    @NonNull
    public final LinearLayout vgBetInfo;

    @NonNull
    public final FrameLayout vgBlockedOverlay;

    @NonNull
    public final LinearLayout vgInfo;

    @NonNull
    public final ConstraintLayout vgItem;

    @NonNull
    public final LinearLayout vgKoef;

    @NonNull
    public final FrameLayout vgReplaceEvent;

    /**
     * Private, so the only way to get an instance is bind (directly or through inflate), which has
     * already checked that every argument was found; rootView_ and rootView receive the same
     * object.
     */
    private ItemExpressOfDayBetBinding(@NonNull FrameLayout rootView_, @NonNull ImageView ivBottomCornerLeft,
                                       @NonNull ImageView ivBottomCornerRight, @NonNull ImageView ivFirstLogo,
                                       @NonNull ImageView ivKoefArrow, @NonNull ImageView ivLive,
                                       @NonNull ImageView ivLock, @NonNull ImageView ivSecondLogo,
                                       @NonNull ImageView ivSport, @NonNull ImageView ivTopCornerLeft,
                                       @NonNull ImageView ivTopCornerRight, @NonNull FrameLayout rootView,
                                       @NonNull TextView tvChampTitle, @NonNull TextView tvFirstTeam,
                                       @NonNull TextView tvFirstTeamScore, @NonNull TextView tvInfo,
                                       @NonNull TextView tvKoef, @NonNull TextView tvNumber,
                                       @NonNull TextView tvOutcome, @NonNull TextView tvOutcomeDescription,
                                       @NonNull TextView tvSecondTeam, @NonNull TextView tvSecondTeamScore,
                                       @NonNull View vBarrier, @NonNull View vSeparator,
                                       @NonNull LinearLayout vgBetInfo, @NonNull FrameLayout vgBlockedOverlay,
                                       @NonNull LinearLayout vgInfo, @NonNull ConstraintLayout vgItem,
                                       @NonNull LinearLayout vgKoef, @NonNull FrameLayout vgReplaceEvent) {
        this.rootView_ = rootView_;
        this.ivBottomCornerLeft = ivBottomCornerLeft;
        this.ivBottomCornerRight = ivBottomCornerRight;
        this.ivFirstLogo = ivFirstLogo;
        this.ivKoefArrow = ivKoefArrow;
        this.ivLive = ivLive;
        this.ivLock = ivLock;
        this.ivSecondLogo = ivSecondLogo;
        this.ivSport = ivSport;
        this.ivTopCornerLeft = ivTopCornerLeft;
        this.ivTopCornerRight = ivTopCornerRight;
        this.rootView = rootView;
        this.tvChampTitle = tvChampTitle;
        this.tvFirstTeam = tvFirstTeam;
        this.tvFirstTeamScore = tvFirstTeamScore;
        this.tvInfo = tvInfo;
        this.tvKoef = tvKoef;
        this.tvNumber = tvNumber;
        this.tvOutcome = tvOutcome;
        this.tvOutcomeDescription = tvOutcomeDescription;
        this.tvSecondTeam = tvSecondTeam;
        this.tvSecondTeamScore = tvSecondTeamScore;
        this.vBarrier = vBarrier;
        this.vSeparator = vSeparator;
        this.vgBetInfo = vgBetInfo;
        this.vgBlockedOverlay = vgBlockedOverlay;
        this.vgInfo = vgInfo;
        this.vgItem = vgItem;
        this.vgKoef = vgKoef;
        this.vgReplaceEvent = vgReplaceEvent;
    }

    /**
     * Satisfies ViewBinding by returning the FrameLayout that bind received, with no fresh lookup.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes; use the
     * three-argument overload when the view will live in a ViewGroup.
     */
    @NonNull
    public static ItemExpressOfDayBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressOfDayBetBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout params that
        // fit the parent's type while leaving attachment to the explicit addView below, so the
        // returned View is the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_express_of_day_bet, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException; the view is added before bind runs, so if bind then throws, the
        // view stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressOfDayBetBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and reassigned just before each lookup, so after any
        // break it still holds the ID that failed, which the code after the block turns into a
        // resource name.
        int id;
        // Each missing view breaks out to the throw after the block; reaching the return means all
        // 28 lookups succeeded.
        missingId: {
            id = R.id.ivBottomCornerLeft;
            // findChildViewById returns null when no descendant has the ID; the generic result is
            // cast to ImageView at this assignment, so a view with this ID but of another type
            // fails with ClassCastException instead of taking the null path.
            ImageView ivBottomCornerLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomCornerLeft == null) {
                break missingId;
            }

            id = R.id.ivBottomCornerRight;
            ImageView ivBottomCornerRight = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomCornerRight == null) {
                break missingId;
            }

            id = R.id.ivFirstLogo;
            ImageView ivFirstLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstLogo == null) {
                break missingId;
            }

            id = R.id.ivKoefArrow;
            ImageView ivKoefArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivKoefArrow == null) {
                break missingId;
            }

            id = R.id.ivLive;
            ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
            if (ivLive == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ivSecondLogo;
            ImageView ivSecondLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondLogo == null) {
                break missingId;
            }

            id = R.id.ivSport;
            ImageView ivSport = ViewBindings.findChildViewById(rootView, id);
            if (ivSport == null) {
                break missingId;
            }

            id = R.id.ivTopCornerLeft;
            ImageView ivTopCornerLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTopCornerLeft == null) {
                break missingId;
            }

            id = R.id.ivTopCornerRight;
            ImageView ivTopCornerRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTopCornerRight == null) {
                break missingId;
            }

            // This cast runs only after the ten image-view lookups, so a root that is not a
            // FrameLayout throws ClassCastException only once those are found; the value becomes
            // the public rootView field.
            FrameLayout rootView_0 = (FrameLayout) rootView;

            id = R.id.tvChampTitle;
            TextView tvChampTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChampTitle == null) {
                break missingId;
            }

            id = R.id.tvFirstTeam;
            TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstTeam == null) {
                break missingId;
            }

            id = R.id.tvFirstTeamScore;
            TextView tvFirstTeamScore = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstTeamScore == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // Worked case: if the layout lacked tvKoef, id would equal R.id.tvKoef at the break
            // and the message would name it, even if tvNumber were also missing, because only the
            // first gap in this order is reported.
            id = R.id.tvKoef;
            TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
            if (tvKoef == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvOutcome;
            TextView tvOutcome = ViewBindings.findChildViewById(rootView, id);
            if (tvOutcome == null) {
                break missingId;
            }

            id = R.id.tvOutcomeDescription;
            TextView tvOutcomeDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvOutcomeDescription == null) {
                break missingId;
            }

            id = R.id.tvSecondTeam;
            TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTeam == null) {
                break missingId;
            }

            id = R.id.tvSecondTeamScore;
            TextView tvSecondTeamScore = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTeamScore == null) {
                break missingId;
            }

            id = R.id.vBarrier;
            View vBarrier = ViewBindings.findChildViewById(rootView, id);
            if (vBarrier == null) {
                break missingId;
            }

            id = R.id.vSeparator;
            View vSeparator = ViewBindings.findChildViewById(rootView, id);
            if (vSeparator == null) {
                break missingId;
            }

            id = R.id.vgBetInfo;
            LinearLayout vgBetInfo = ViewBindings.findChildViewById(rootView, id);
            if (vgBetInfo == null) {
                break missingId;
            }

            id = R.id.vgBlockedOverlay;
            FrameLayout vgBlockedOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vgBlockedOverlay == null) {
                break missingId;
            }

            id = R.id.vgInfo;
            LinearLayout vgInfo = ViewBindings.findChildViewById(rootView, id);
            if (vgInfo == null) {
                break missingId;
            }

            id = R.id.vgItem;
            ConstraintLayout vgItem = ViewBindings.findChildViewById(rootView, id);
            if (vgItem == null) {
                break missingId;
            }

            id = R.id.vgKoef;
            LinearLayout vgKoef = ViewBindings.findChildViewById(rootView, id);
            if (vgKoef == null) {
                break missingId;
            }

            id = R.id.vgReplaceEvent;
            FrameLayout vgReplaceEvent = ViewBindings.findChildViewById(rootView, id);
            if (vgReplaceEvent == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly; many share a type,
            // so a swap would still compile but wire the wrong view. The first argument and
            // rootView_0 are the same root object.
            return new ItemExpressOfDayBetBinding((FrameLayout) rootView, ivBottomCornerLeft,
                    ivBottomCornerRight, ivFirstLogo, ivKoefArrow, ivLive, ivLock, ivSecondLogo,
                    ivSport, ivTopCornerLeft, ivTopCornerRight, rootView_0, tvChampTitle,
                    tvFirstTeam, tvFirstTeamScore, tvInfo, tvKoef, tvNumber, tvOutcome,
                    tvOutcomeDescription, tvSecondTeam, tvSecondTeamScore, vBarrier, vSeparator,
                    vgBetInfo, vgBlockedOverlay, vgInfo, vgItem, vgKoef, vgReplaceEvent);
        }
        // getResourceName turns the numeric ID into its full name in package:type/entry form, so
        // the message shows which layout entry is missing instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps bind's @NonNull contract; callers get one
        // exception that names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
