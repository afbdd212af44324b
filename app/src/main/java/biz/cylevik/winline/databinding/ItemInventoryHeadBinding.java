/*
 * Binds the item_inventory_head layout, a FrameLayout root with one required TextView, tvSumItems.
 * inflate builds the tree and calls bind. bind looks up tvSumItems and throws an exception naming
 * its id when the view is missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemInventoryHeadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvSumItems;

    private ItemInventoryHeadBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSumItems) {
        this.rootView = rootView;
        this.tvSumItems = tvSumItems;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInventoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInventoryHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params while the attach step
        // below stays optional. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_inventory_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInventoryHeadBinding bind(@NonNull View rootView) {
        int id;
        // The only way out of this block without returning is the break after a failed lookup, and
        // that break sets id first. So the throw below always has an id to report.
        missingId:
        {
            TextView tvSumItems = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSumItems);
            if (tvSumItems == null) {
                id = R.id.tvSumItems;
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemInventoryHeadBinding((FrameLayout) rootView, tvSumItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
