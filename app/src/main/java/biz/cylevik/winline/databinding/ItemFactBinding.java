/*
 * Binds the item_fact layout, a LinearLayout root with two TextViews. bind finds tvText and then
 * tvTitle by ID and throws a NullPointerException naming the first one that is absent, so if both
 * were missing only tvText would be reported.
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

public final class ItemFactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTitle;

    private ItemFactBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText,
                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates against the parent for correct layout params but does not attach; the optional
        // addView below does that, and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_fact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFactBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so its absence is the one reported even if tvTitle is also missing.
            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Cast after both lookups; a non-LinearLayout root throws ClassCastException here.
            return new ItemFactBinding((LinearLayout) rootView, tvText, tvTitle);
        }
        // Turns the numeric ID left by the break into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
