/*
 * Binds the item_national_lottery_ticket_history layout, rooted in a CardView, to eighteen typed
 * child views. Inflation through either inflate overload ends in bind. bind checks each id in
 * declaration order and stops at the first one absent from the tree, throwing a
 * NullPointerException with its resource name. Only when all eighteen are present does it cast the
 * root and call the private constructor, so every field of a constructed binding is non-null and
 * fixed for its lifetime.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemNationalLotteryTicketHistoryBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; the CardView type is guaranteed by the cast at the end of
     * bind.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Each public view field is assigned once in the constructor and, being final, keeps pointing
     * at the same view for the life of the binding.
     */
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvAdditionalCombination;

    @NonNull
    public final TextView tvAdditionalCombinationTitle;

    @NonNull
    public final TextView tvCirculationNumber;

    @NonNull
    public final TextView tvCirculationNumberTitle;

    @NonNull
    public final TextView tvGameCombination;

    @NonNull
    public final TextView tvGameCombinationTitle;

    @NonNull
    public final TextView tvLotteryName;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvTakePrize;

    @NonNull
    public final TextView tvTicketPrice;

    @NonNull
    public final TextView tvTitle;

    /**
     * vDashDivider and vLine are declared as plain View, so their lookups accept a view of any
     * class with the matching id.
     */
    @NonNull
    public final View vDashDivider;

    @NonNull
    public final View vLine;

    /**
     * Must be a ConstraintLayout or subclass in the layout; any other class with this id throws
     * ClassCastException in bind rather than a NullPointerException.
     */
    @NonNull
    public final ConstraintLayout vgDescription;

    @NonNull
    public final LinearLayout vgLotteryResult;

    @NonNull
    public final FrameLayout vgResult;

    /**
     * Private, so bind is the only way to obtain an instance and the non-null checks there cannot
     * be skipped.
     */
    private ItemNationalLotteryTicketHistoryBinding(@NonNull CardView rootView, @NonNull ImageView ivArrow,
            @NonNull ImageView ivStatus, @NonNull TextView tvAdditionalCombination,
            @NonNull TextView tvAdditionalCombinationTitle, @NonNull TextView tvCirculationNumber,
            @NonNull TextView tvCirculationNumberTitle, @NonNull TextView tvGameCombination,
            @NonNull TextView tvGameCombinationTitle, @NonNull TextView tvLotteryName, @NonNull TextView tvResult,
            @NonNull TextView tvTakePrize, @NonNull TextView tvTicketPrice, @NonNull TextView tvTitle,
            @NonNull View vDashDivider, @NonNull View vLine, @NonNull ConstraintLayout vgDescription,
            @NonNull LinearLayout vgLotteryResult, @NonNull FrameLayout vgResult) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivStatus = ivStatus;
        this.tvAdditionalCombination = tvAdditionalCombination;
        this.tvAdditionalCombinationTitle = tvAdditionalCombinationTitle;
        this.tvCirculationNumber = tvCirculationNumber;
        this.tvCirculationNumberTitle = tvCirculationNumberTitle;
        this.tvGameCombination = tvGameCombination;
        this.tvGameCombinationTitle = tvGameCombinationTitle;
        this.tvLotteryName = tvLotteryName;
        this.tvResult = tvResult;
        this.tvTakePrize = tvTakePrize;
        this.tvTicketPrice = tvTicketPrice;
        this.tvTitle = tvTitle;
        this.vDashDivider = vDashDivider;
        this.vLine = vLine;
        this.vgDescription = vgDescription;
        this.vgLotteryResult = vgLotteryResult;
        this.vgResult = vgResult;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has nothing to generate layout params from, so the returned root
     * carries none until it is added to a container.
     */
    @NonNull
    public static ItemNationalLotteryTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate is told never to attach, so that it returns the root view rather than parent;
     * attaching with addView happens separately and fails on a null parent when attachToParent is
     * true.
     */
    @NonNull
    public static ItemNationalLotteryTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_national_lottery_ticket_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ViewGroup, because findChildViewById searches only its children
     * and their descendants and returns null otherwise, which makes the ivArrow lookup fail first.
     */
    @NonNull
    public static ItemNationalLotteryTicketHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets any failed lookup jump straight past the return to the error
        // code, with id still set to that lookup's resource id.
        missingId: {
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tvAdditionalCombination;
            TextView tvAdditionalCombination = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalCombination == null) {
                break missingId;
            }

            id = R.id.tvAdditionalCombinationTitle;
            TextView tvAdditionalCombinationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalCombinationTitle == null) {
                break missingId;
            }

            id = R.id.tvCirculationNumber;
            TextView tvCirculationNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCirculationNumber == null) {
                break missingId;
            }

            id = R.id.tvCirculationNumberTitle;
            TextView tvCirculationNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCirculationNumberTitle == null) {
                break missingId;
            }

            id = R.id.tvGameCombination;
            TextView tvGameCombination = ViewBindings.findChildViewById(rootView, id);
            if (tvGameCombination == null) {
                break missingId;
            }

            // Paired ids such as tvGameCombination and tvGameCombinationTitle are checked
            // separately, so a layout missing only tvGameCombinationTitle still fails even though
            // tvGameCombination was found.
            id = R.id.tvGameCombinationTitle;
            TextView tvGameCombinationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGameCombinationTitle == null) {
                break missingId;
            }

            id = R.id.tvLotteryName;
            TextView tvLotteryName = ViewBindings.findChildViewById(rootView, id);
            if (tvLotteryName == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tvTakePrize;
            TextView tvTakePrize = ViewBindings.findChildViewById(rootView, id);
            if (tvTakePrize == null) {
                break missingId;
            }

            id = R.id.tvTicketPrice;
            TextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketPrice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vDashDivider;
            View vDashDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDashDivider == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vgDescription;
            ConstraintLayout vgDescription = ViewBindings.findChildViewById(rootView, id);
            if (vgDescription == null) {
                break missingId;
            }

            id = R.id.vgLotteryResult;
            LinearLayout vgLotteryResult = ViewBindings.findChildViewById(rootView, id);
            if (vgLotteryResult == null) {
                break missingId;
            }

            id = R.id.vgResult;
            FrameLayout vgResult = ViewBindings.findChildViewById(rootView, id);
            if (vgResult == null) {
                break missingId;
            }

            // If, say, vDashDivider were absent, thirteen views would be found first and the break
            // would skip this line, so the root cast never runs for an incomplete tree.
            return new ItemNationalLotteryTicketHistoryBinding((CardView) rootView, ivArrow, ivStatus,
                    tvAdditionalCombination, tvAdditionalCombinationTitle, tvCirculationNumber,
                    tvCirculationNumberTitle, tvGameCombination, tvGameCombinationTitle, tvLotteryName, tvResult,
                    tvTakePrize, tvTicketPrice, tvTitle, vDashDivider, vLine, vgDescription, vgLotteryResult, vgResult);
        }
        // getResourceName maps the stored id back to a name such as package:id/vDashDivider, which
        // concat appends to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
