/*
 * Binds the vip_bonus_club_faq_view_stub layout, a FrameLayout root with one VipBonusClubFaqView
 * child under id vgFaq. inflate passes the new tree to bind, which returns a binding or throws
 * with the id's resource name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.vip_bonus_club_2.faq.VipBonusClubFaqView;

public final class VipBonusClubFaqViewStubBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as VipBonusClubFaqView, so callers reach that view's own methods without a cast; a
     * different class under vgFaq fails the lookup in bind with ClassCastException.
     */
    @NonNull
    public final VipBonusClubFaqView vgFaq;

    private VipBonusClubFaqViewStubBinding(@NonNull FrameLayout rootView,
            @NonNull VipBonusClubFaqView vgFaq) {
        this.rootView = rootView;
        this.vgFaq = vgFaq;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root gets no layout params from a container.
     */
    @NonNull
    public static VipBonusClubFaqViewStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBonusClubFaqViewStubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the FrameLayout root is returned; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.vip_bonus_club_faq_view_stub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBonusClubFaqViewStubBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            id = R.id.vgFaq;
            VipBonusClubFaqView vgFaq = ViewBindings.findChildViewById(rootView, id);
            if (vgFaq == null) {
                break missingId;
            }

            // Requires the root passed to bind to be a FrameLayout.
            return new VipBonusClubFaqViewStubBinding((FrameLayout) rootView, vgFaq);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
