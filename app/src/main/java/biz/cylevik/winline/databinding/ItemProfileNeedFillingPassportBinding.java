/*
 * Binds an inflated item_profile_need_filling_passport layout, a FrameLayout root holding one
 * identification button. inflate creates the tree and passes it to bind, which finds the button by
 * id and builds the object, or throws a NullPointerException with the button's resource name when
 * it is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemProfileNeedFillingPassportBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnIdentification;

    private ItemProfileNeedFillingPassportBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnIdentification) {
        this.rootView = rootView;
        this.btnIdentification = btnIdentification;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileNeedFillingPassportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileNeedFillingPassportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile_need_filling_passport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileNeedFillingPassportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, id always names btnIdentification when the error path runs.
            id = R.id.btnIdentification;
            Button btnIdentification = ViewBindings.findChildViewById(rootView, id);
            if (btnIdentification == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a FrameLayout.
            return new ItemProfileNeedFillingPassportBinding((FrameLayout) rootView,
                    btnIdentification);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
