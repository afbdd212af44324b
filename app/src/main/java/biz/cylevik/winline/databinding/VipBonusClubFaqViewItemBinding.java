/*
 * Binds the vip_bonus_club_faq_view_item layout: a CardView root holding an ImageView, three
 * TextViews and a plain View. It is used both on its own through inflate and as the nested binding
 * for each included item of VipBonusClubFaqViewBinding, which passes the included root into bind.
 * bind checks the five ids in field order and throws naming the first absent one, so the outer
 * binding sees that child's id rather than the include's.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class VipBonusClubFaqViewItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvQuestion;

    /**
     * Typed as plain View, so any view class under this id is accepted and no cast can fail for
     * it.
     */
    @NonNull
    public final View vExpand;

    private VipBonusClubFaqViewItemBinding(@NonNull CardView rootView, @NonNull ImageView ivMore,
            @NonNull TextView tvAnswer, @NonNull TextView tvNumber, @NonNull TextView tvQuestion,
            @NonNull View vExpand) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvAnswer = tvAnswer;
        this.tvNumber = tvNumber;
        this.tvQuestion = tvQuestion;
        this.vExpand = vExpand;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static VipBonusClubFaqViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBonusClubFaqViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_bonus_club_faq_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When called from VipBonusClubFaqViewBinding, rootView is the view found under an include id
     * such as incItem1, and it must be a CardView.
     */
    @NonNull
    public static VipBonusClubFaqViewItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            // The lookup covers only views under this item's root, so ids repeated across the six
            // items resolve to the views of this one item.
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tvAnswer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvQuestion;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.vExpand;
            View vExpand = ViewBindings.findChildViewById(rootView, id);
            if (vExpand == null) {
                break missingId;
            }

            // ClassCastException arises here if the root is not a CardView, after all five
            // children have been found.
            return new VipBonusClubFaqViewItemBinding((CardView) rootView, ivMore, tvAnswer,
                    tvNumber, tvQuestion, vExpand);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
