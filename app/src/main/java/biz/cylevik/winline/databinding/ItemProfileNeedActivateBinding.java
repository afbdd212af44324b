/*
 * Binds an inflated item_profile_need_activate layout, exposing a call request button and a text
 * view on a ConstraintLayout root. Each inflate overload ends in bind, which resolves
 * btnRequestCall and then tvText by id and constructs the object only when both are present;
 * otherwise it throws a NullPointerException naming the missing view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemProfileNeedActivateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view under this id must be an AppCompatButton or subclass, since bind assigns the
     * generic lookup result to this type and a mismatch fails with ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnRequestCall;

    @NonNull
    public final TextView tvText;

    private ItemProfileNeedActivateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnRequestCall, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.btnRequestCall = btnRequestCall;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileNeedActivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileNeedActivateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_profile_need_activate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileNeedActivateBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the view that was not found; if btnRequestCall is missing, tvText
        // is not looked up.
        missingId: {
            id = R.id.btnRequestCall;
            AppCompatButton btnRequestCall = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestCall == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new ItemProfileNeedActivateBinding((ConstraintLayout) rootView, btnRequestCall,
                    tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
