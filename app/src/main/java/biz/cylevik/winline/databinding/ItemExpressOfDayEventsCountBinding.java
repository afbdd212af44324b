/*
 * Binds the item_express_of_day_events_count layout: inflate creates the view and hands it to
 * bind, which finds four child views by ID and wraps them with the root FrameLayout. A missing
 * child stops bind with a NullPointerException that names its ID, and a root of another type fails
 * the FrameLayout cast.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemExpressOfDayEventsCountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvEventsCount;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final View vSeparator;

    /**
     * Not looked up by ID; bind fills it with the root itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final FrameLayout vgRoot;

    private ItemExpressOfDayEventsCountBinding(@NonNull FrameLayout rootView,
                                               @NonNull ImageView ivSelected,
                                               @NonNull TextView tvEventsCount,
                                               @NonNull TextView tvPercent,
                                               @NonNull View vSeparator,
                                               @NonNull FrameLayout vgRoot) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvEventsCount = tvEventsCount;
        this.tvPercent = tvPercent;
        this.vSeparator = vSeparator;
        this.vgRoot = vgRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpressOfDayEventsCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressOfDayEventsCountBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params suited to the
        // parent without attaching it; the addView below does the attaching.
        View root = inflater.inflate(R.layout.item_express_of_day_events_count, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressOfDayEventsCountBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvEventsCount;
            TextView tvEventsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvEventsCount == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.vSeparator;
            View vSeparator = ViewBindings.findChildViewById(rootView, id);
            if (vSeparator == null) {
                break missingId;
            }

            // Cast only after all four lookups pass; a root that is not a FrameLayout throws
            // ClassCastException here.
            FrameLayout vgRoot = (FrameLayout) rootView;

            // The same root object fills both the private rootView and the public vgRoot.
            return new ItemExpressOfDayEventsCountBinding((FrameLayout) rootView, ivSelected,
                    tvEventsCount, tvPercent, vSeparator, vgRoot);
        }
        // Converts the failing ID to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
