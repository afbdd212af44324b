/*
 * Holds typed references to the root and fourteen child views of the
 * vip_bonus_club_bonus_history_view layout, so callers can reach them without repeated lookups.
 * Either inflate overload creates the view tree and hands it to bind, and bind can also wrap a
 * tree that was inflated elsewhere. bind looks up every required child by id and builds the
 * instance through the private constructor only when all fourteen are present. Otherwise it throws
 * with the name of the first id it could not find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Instances exist only through bind, so each public field refers to a view that was found in the
 * tree given to bind.
 */
public final class VipBonusClubBonusHistoryViewBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to its concrete type; getRoot returns it without
     * widening to View.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayout lineProgressAll;

    @NonNull
    public final CardView lineProgressBonusClub;

    @NonNull
    public final CardView lineProgressTournament;

    @NonNull
    public final CardView lineProgressVip;

    @NonNull
    public final ProgressBar progressBarBonus;

    @NonNull
    public final ProgressBar progressBarTournament;

    @NonNull
    public final ProgressBar progressBarVip;

    @NonNull
    public final TextView tvBonusBonusSum;

    @NonNull
    public final TextView tvBonusTournamentSum;

    @NonNull
    public final TextView tvBonusVipSum;

    @NonNull
    public final TextView tvProgressBonus;

    @NonNull
    public final TextView tvProgressTournament;

    @NonNull
    public final TextView tvProgressVip;

    @NonNull
    public final TextView tvTotalBonusSum;

    /**
     * Stores the looked-up views as they are; it is private so no instance can be built from views
     * that bind has not checked.
     */
    private VipBonusClubBonusHistoryViewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayout lineProgressAll, @NonNull CardView lineProgressBonusClub,
            @NonNull CardView lineProgressTournament, @NonNull CardView lineProgressVip,
            @NonNull ProgressBar progressBarBonus, @NonNull ProgressBar progressBarTournament,
            @NonNull ProgressBar progressBarVip, @NonNull TextView tvBonusBonusSum,
            @NonNull TextView tvBonusTournamentSum, @NonNull TextView tvBonusVipSum,
            @NonNull TextView tvProgressBonus, @NonNull TextView tvProgressTournament,
            @NonNull TextView tvProgressVip, @NonNull TextView tvTotalBonusSum) {
        this.rootView = rootView;
        this.lineProgressAll = lineProgressAll;
        this.lineProgressBonusClub = lineProgressBonusClub;
        this.lineProgressTournament = lineProgressTournament;
        this.lineProgressVip = lineProgressVip;
        this.progressBarBonus = progressBarBonus;
        this.progressBarTournament = progressBarTournament;
        this.progressBarVip = progressBarVip;
        this.tvBonusBonusSum = tvBonusBonusSum;
        this.tvBonusTournamentSum = tvBonusTournamentSum;
        this.tvBonusVipSum = tvBonusVipSum;
        this.tvProgressBonus = tvProgressBonus;
        this.tvProgressTournament = tvProgressTournament;
        this.tvProgressVip = tvProgressVip;
        this.tvTotalBonusSum = tvTotalBonusSum;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent, which leaves the root unattached and without layout
     * params from a container.
     */
    @NonNull
    public static VipBonusClubBonusHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBonusClubBonusHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params and the returned View is the layout's own root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.vip_bonus_club_bonus_history_view, parent, false);
        // attachToParent true requires a non-null parent, since the parent is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an existing tree whose root must be a LinearLayoutCompat; any other root type fails
     * with ClassCastException at the constructor call, after all lookups succeed.
     */
    @NonNull
    public static VipBonusClubBonusHistoryViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            // The ids are checked in this fixed order, so when several are absent only the first
            // is reported; for example, if both lineProgressVip and tvTotalBonusSum are missing,
            // the message names lineProgressVip and the later lookups never run.
            id = R.id.lineProgressAll;
            // findChildViewById searches beneath rootView and returns null when no view has the
            // id; the typed variable casts the result, so a view with the right id but a different
            // class throws ClassCastException here.
            LinearLayout lineProgressAll = ViewBindings.findChildViewById(rootView, id);
            if (lineProgressAll == null) {
                break missingId;
            }

            id = R.id.lineProgressBonusClub;
            CardView lineProgressBonusClub = ViewBindings.findChildViewById(rootView, id);
            if (lineProgressBonusClub == null) {
                break missingId;
            }

            id = R.id.lineProgressTournament;
            CardView lineProgressTournament = ViewBindings.findChildViewById(rootView, id);
            if (lineProgressTournament == null) {
                break missingId;
            }

            id = R.id.lineProgressVip;
            CardView lineProgressVip = ViewBindings.findChildViewById(rootView, id);
            if (lineProgressVip == null) {
                break missingId;
            }

            id = R.id.progressBarBonus;
            ProgressBar progressBarBonus = ViewBindings.findChildViewById(rootView, id);
            if (progressBarBonus == null) {
                break missingId;
            }

            id = R.id.progressBarTournament;
            ProgressBar progressBarTournament = ViewBindings.findChildViewById(rootView, id);
            if (progressBarTournament == null) {
                break missingId;
            }

            id = R.id.progressBarVip;
            ProgressBar progressBarVip = ViewBindings.findChildViewById(rootView, id);
            if (progressBarVip == null) {
                break missingId;
            }

            id = R.id.tvBonusBonusSum;
            TextView tvBonusBonusSum = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusBonusSum == null) {
                break missingId;
            }

            id = R.id.tvBonusTournamentSum;
            TextView tvBonusTournamentSum = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusTournamentSum == null) {
                break missingId;
            }

            id = R.id.tvBonusVipSum;
            TextView tvBonusVipSum = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusVipSum == null) {
                break missingId;
            }

            id = R.id.tvProgressBonus;
            TextView tvProgressBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressBonus == null) {
                break missingId;
            }

            id = R.id.tvProgressTournament;
            TextView tvProgressTournament = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressTournament == null) {
                break missingId;
            }

            id = R.id.tvProgressVip;
            TextView tvProgressVip = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressVip == null) {
                break missingId;
            }

            id = R.id.tvTotalBonusSum;
            TextView tvTotalBonusSum = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBonusSum == null) {
                break missingId;
            }

            // Reached only when none of the fourteen lookups broke out of the block, so every
            // constructor argument is non-null.
            return new VipBonusClubBonusHistoryViewBinding((LinearLayoutCompat) rootView,
                    lineProgressAll, lineProgressBonusClub, lineProgressTournament, lineProgressVip,
                    progressBarBonus, progressBarTournament, progressBarVip, tvBonusBonusSum,
                    tvBonusTournamentSum, tvBonusVipSum, tvProgressBonus, tvProgressTournament,
                    tvProgressVip, tvTotalBonusSum);
        }
        // Turns the int id into its resource name in package:type/entry form, so the message
        // points at the layout entry instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull result of bind and inflate true on
        // every path that returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
