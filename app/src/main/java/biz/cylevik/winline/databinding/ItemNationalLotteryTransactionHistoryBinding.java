/*
 * Binds the item_national_lottery_transaction_history layout, whose root is a FrameLayout, to
 * eight typed child views, including a RecyclerView. The inflate overloads build the tree and pass
 * the root to bind. bind resolves the children in order and throws a NullPointerException naming
 * the first missing id. A binding is created only when all eight lookups succeed, and its fields
 * never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemNationalLotteryTransactionHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found inside the root and typed CardView, so the layout must give this id a CardView or
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final CardView cvContent;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Only the view is bound here; this class sets no adapter or layout manager, so the caller
     * must supply them.
     */
    @NonNull
    public final RecyclerView rvTransaction;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTransactionNumber;

    /**
     * Typed as plain View, so its lookup accepts any view class with this id.
     */
    @NonNull
    public final View vBottomLine;

    @NonNull
    public final LinearLayout vgTop;

    private ItemNationalLotteryTransactionHistoryBinding(@NonNull FrameLayout rootView, @NonNull CardView cvContent,
            @NonNull ImageView ivArrow, @NonNull RecyclerView rvTransaction, @NonNull TextView tvDate,
            @NonNull TextView tvTime, @NonNull TextView tvTransactionNumber, @NonNull View vBottomLine,
            @NonNull LinearLayout vgTop) {
        this.rootView = rootView;
        this.cvContent = cvContent;
        this.ivArrow = ivArrow;
        this.rvTransaction = rvTransaction;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvTransactionNumber = tvTransactionNumber;
        this.vBottomLine = vBottomLine;
        this.vgTop = vgTop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller is responsible for placing the
     * returned root.
     */
    @NonNull
    public static ItemNationalLotteryTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so inflate returns the FrameLayout root; when attachToParent
     * is true, parent must be non-null for addView.
     */
    @NonNull
    public static ItemNationalLotteryTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_national_lottery_transaction_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNationalLotteryTransactionHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups follow the constructor's order; if rvTransaction is missing, cvContent and
        // ivArrow have been found, id holds R.id.rvTransaction, and the break jumps to the error
        // below.
        missingId: {
            id = R.id.cvContent;
            CardView cvContent = ViewBindings.findChildViewById(rootView, id);
            if (cvContent == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.rvTransaction;
            RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
            if (rvTransaction == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTransactionNumber;
            TextView tvTransactionNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionNumber == null) {
                break missingId;
            }

            id = R.id.vBottomLine;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            id = R.id.vgTop;
            LinearLayout vgTop = ViewBindings.findChildViewById(rootView, id);
            if (vgTop == null) {
                break missingId;
            }

            // The FrameLayout cast runs last, so a root of another class is reported as
            // ClassCastException only for an otherwise complete tree.
            return new ItemNationalLotteryTransactionHistoryBinding((FrameLayout) rootView, cvContent, ivArrow,
                    rvTransaction, tvDate, tvTime, tvTransactionNumber, vBottomLine, vgTop);
        }
        // Converts the remembered id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
