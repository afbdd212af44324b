/*
 * Gives typed access to the six child views of the
 * item_national_lottery_detailed_transaction_history layout, whose root is a LinearLayout. The
 * inflate overloads build that layout and pass its root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind resolves the children one by one and fails with a
 * NullPointerException naming the first id it cannot find. As a result, a binding exists only when
 * all six children are present.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemNationalLotteryDetailedTransactionHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final LinearLayout vgContent;

    /**
     * Reached only from bind, with every argument already checked for null.
     */
    private ItemNationalLotteryDetailedTransactionHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon, @NonNull TextView tvAmount, @NonNull TextView tvDate,
            @NonNull TextView tvTitle, @NonNull View vLine, @NonNull LinearLayout vgContent) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.vgContent = vgContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNationalLotteryDetailedTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call, so the result is the root view itself;
     * attachToParent then decides whether parent.addView runs, which requires parent to be
     * non-null.
     */
    @NonNull
    public static ItemNationalLotteryDetailedTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_national_lottery_detailed_transaction_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNationalLotteryDetailedTransactionHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The shared id variable lets every lookup fall through to one error path; if tvDate is
        // missing, the break leaves id equal to R.id.tvDate and getResourceName below reports it.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            // Unlike the other lookups, no ClassCastException can occur here because the target
            // type is View.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vgContent;
            LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            return new ItemNationalLotteryDetailedTransactionHistoryBinding((LinearLayout) rootView, ivIcon, tvAmount,
                    tvDate, tvTitle, vLine, vgContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
