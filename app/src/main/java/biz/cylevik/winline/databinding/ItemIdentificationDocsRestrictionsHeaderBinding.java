/*
 * Binds the item_identification_docs_restrictions_header layout, whose LinearLayout root holds one
 * required TextView, tvText. The inflate overloads build the tree and hand it to bind. bind looks
 * up tvText and, when it is absent, throws an exception carrying the id's resource name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemIdentificationDocsRestrictionsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    private ItemIdentificationDocsRestrictionsHeaderBinding(@NonNull LinearLayout rootView,
                                                            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdentificationDocsRestrictionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdentificationDocsRestrictionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here. Attaching happens below, and when
        // attachToParent is true it needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_identification_docs_restrictions_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdentificationDocsRestrictionsHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned only on the failure path, and success returns from inside the block. So
        // the code after the block is reached only through the break, which sets id first.
        missingId:
        {
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvText);
            if (tvText == null) {
                id = R.id.tvText;
                break missingId;
            }

            // The inflated root must be a LinearLayout, or this cast throws.
            return new ItemIdentificationDocsRestrictionsHeaderBinding((LinearLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
