/*
 * Binds the vip_bonus_club_faq_button layout, whose root is a CardView with one required ImageView
 * child. inflate creates the tree and passes it to bind, which either returns a binding holding
 * both views or throws naming the missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class VipBonusClubFaqButtonBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView btnFaqArrow;

    /**
     * Private, so btnFaqArrow always refers to a view that bind found under the root.
     */
    private VipBonusClubFaqButtonBinding(@NonNull CardView rootView,
            @NonNull ImageView btnFaqArrow) {
        this.rootView = rootView;
        this.btnFaqArrow = btnFaqArrow;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static VipBonusClubFaqButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBonusClubFaqButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation so the CardView itself is returned; attachToParent true
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.vip_bonus_club_faq_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBonusClubFaqButtonBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            id = R.id.btnFaqArrow;
            ImageView btnFaqArrow = ViewBindings.findChildViewById(rootView, id);
            if (btnFaqArrow == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a CardView; another root type throws
            // ClassCastException here.
            return new VipBonusClubFaqButtonBinding((CardView) rootView, btnFaqArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
