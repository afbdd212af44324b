/*
 * Wraps the item_identification_docs_selfie_header layout, whose LinearLayout root has no child
 * views bound by id. The inflate overloads create the tree and pass it to bind, which only checks
 * the root for null and casts it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ItemIdentificationDocsSelfieHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemIdentificationDocsSelfieHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdentificationDocsSelfieHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdentificationDocsSelfieHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation. With attachToParent true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.item_identification_docs_selfie_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdentificationDocsSelfieHeaderBinding bind(@NonNull View rootView) {
        // There are no children to look up, so this is the only check. A null root is rejected
        // with a NullPointerException whose message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemIdentificationDocsSelfieHeaderBinding((LinearLayout) rootView);
    }
}
