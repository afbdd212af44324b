/*
 * Binds the vip_bonus_club_faq_view layout: a LinearLayoutCompat root, two TextViews and six
 * included item views, each wrapped in its own VipBonusClubFaqViewItemBinding. bind resolves the
 * ids in field order. For each included item it first finds the item's root view, then delegates
 * to VipBonusClubFaqViewItemBinding.bind, so each nested binding checks its own children. The
 * private constructor is reached only after all eight lookups and six nested binds succeed, and
 * the outer binding then holds the six nested bindings for its callers.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class VipBonusClubFaqViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * A nested binding rather than a View, so the item's ivMore, tvAnswer, tvNumber, tvQuestion
     * and vExpand are reached through it, and its getRoot gives the CardView found under id
     * incItem1.
     */
    @NonNull
    public final VipBonusClubFaqViewItemBinding incItem1;

    @NonNull
    public final VipBonusClubFaqViewItemBinding incItem2;

    @NonNull
    public final VipBonusClubFaqViewItemBinding incItem3;

    @NonNull
    public final VipBonusClubFaqViewItemBinding incItem4;

    @NonNull
    public final VipBonusClubFaqViewItemBinding incItem5;

    @NonNull
    public final VipBonusClubFaqViewItemBinding incItem6;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private VipBonusClubFaqViewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull VipBonusClubFaqViewItemBinding incItem1,
            @NonNull VipBonusClubFaqViewItemBinding incItem2,
            @NonNull VipBonusClubFaqViewItemBinding incItem3,
            @NonNull VipBonusClubFaqViewItemBinding incItem4,
            @NonNull VipBonusClubFaqViewItemBinding incItem5,
            @NonNull VipBonusClubFaqViewItemBinding incItem6, @NonNull TextView tvDescription,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.incItem1 = incItem1;
        this.incItem2 = incItem2;
        this.incItem3 = incItem3;
        this.incItem4 = incItem4;
        this.incItem5 = incItem5;
        this.incItem6 = incItem6;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static VipBonusClubFaqViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBonusClubFaqViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params here; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.vip_bonus_club_faq_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBonusClubFaqViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            id = R.id.incItem1;
            // Found as a plain View because its type is checked by the nested bind, which casts it
            // to CardView.
            View incItem1 = ViewBindings.findChildViewById(rootView, id);
            if (incItem1 == null) {
                break missingId;
            }
            // Exceptions from the nested bind are not caught: if, say, tvAnswer is missing in
            // incItem1, the exception names tvAnswer, not incItem1, and the lookups for incItem2
            // onward never run.
            VipBonusClubFaqViewItemBinding binding_incItem1 = VipBonusClubFaqViewItemBinding.bind(incItem1);

            id = R.id.incItem2;
            View incItem2 = ViewBindings.findChildViewById(rootView, id);
            if (incItem2 == null) {
                break missingId;
            }
            VipBonusClubFaqViewItemBinding binding_incItem2 = VipBonusClubFaqViewItemBinding.bind(incItem2);

            id = R.id.incItem3;
            View incItem3 = ViewBindings.findChildViewById(rootView, id);
            if (incItem3 == null) {
                break missingId;
            }
            VipBonusClubFaqViewItemBinding binding_incItem3 = VipBonusClubFaqViewItemBinding.bind(incItem3);

            id = R.id.incItem4;
            View incItem4 = ViewBindings.findChildViewById(rootView, id);
            if (incItem4 == null) {
                break missingId;
            }
            VipBonusClubFaqViewItemBinding binding_incItem4 = VipBonusClubFaqViewItemBinding.bind(incItem4);

            id = R.id.incItem5;
            View incItem5 = ViewBindings.findChildViewById(rootView, id);
            if (incItem5 == null) {
                break missingId;
            }
            VipBonusClubFaqViewItemBinding binding_incItem5 = VipBonusClubFaqViewItemBinding.bind(incItem5);

            id = R.id.incItem6;
            View incItem6 = ViewBindings.findChildViewById(rootView, id);
            if (incItem6 == null) {
                break missingId;
            }
            VipBonusClubFaqViewItemBinding binding_incItem6 = VipBonusClubFaqViewItemBinding.bind(incItem6);

            // The two TextViews are looked up only after all six items are bound, so a broken item
            // is reported before a missing tvDescription or tvTitle.
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every argument is non-null here: the Views were checked by the breaks, and the
            // nested bindings come from bind, which either returns or throws.
            return new VipBonusClubFaqViewBinding((LinearLayoutCompat) rootView, binding_incItem1,
                    binding_incItem2, binding_incItem3, binding_incItem4, binding_incItem5,
                    binding_incItem6, tvDescription, tvTitle);
        }
        // Only the outer ids reach this message; ids missing inside an item are reported by the
        // nested bind's own exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
