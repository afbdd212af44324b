/*
 * Gives typed access to the views of the apply-odds-changes bottom sheet layout: a CustomSwitcher,
 * two text views, a ConstraintLayout and a plain view under a FrameLayout root. The inflate
 * overloads build the tree from the layout resource and pass its root to bind. bind resolves the
 * children by id and reuses the root as a field, then builds an instance whose fields never
 * change. A missing child ends binding with a NullPointerException naming its id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.CustomSwitcher;
import biz.cylevik.winline.R;

public final class LayoutBottomSheetApplyKoefChangesBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as vgApplyKoefChangesBottomSheet, since bind
     * fills both from the view it is given.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A CustomSwitcher from the shared base package. The layout must declare exactly that class
     * under this id, because bind casts the lookup result to it.
     */
    @NonNull
    public final CustomSwitcher swApplyKoefChanges;

    @NonNull
    public final TextView tvAccepted;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final FrameLayout vgApplyKoefChangesBottomSheet;

    @NonNull
    public final ConstraintLayout vgRoot;

    @NonNull
    public final View view2;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded.
     */
    private LayoutBottomSheetApplyKoefChangesBinding(@NonNull FrameLayout rootView,
                                                     @NonNull CustomSwitcher swApplyKoefChanges, @NonNull TextView tvAccepted,
                                                     @NonNull TextView tvDescription, @NonNull FrameLayout vgApplyKoefChangesBottomSheet,
                                                     @NonNull ConstraintLayout vgRoot, @NonNull View view2) {
        this.rootView = rootView;
        this.swApplyKoefChanges = swApplyKoefChanges;
        this.tvAccepted = tvAccepted;
        this.tvDescription = tvDescription;
        this.vgApplyKoefChangesBottomSheet = vgApplyKoefChangesBottomSheet;
        this.vgRoot = vgRoot;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomSheetApplyKoefChangesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomSheetApplyKoefChangesBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root. Attaching is done
        // separately with addView when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_bottom_sheet_apply_koef_changes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomSheetApplyKoefChangesBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every lookup, so on a break it names the missing child. For
        // example, if swApplyKoefChanges is found but tvAccepted is not, the block exits with id
        // equal to R.id.tvAccepted and the later lookups are skipped.
        missingId:
        {
            id = R.id.swApplyKoefChanges;
            // The generic result of findChildViewById is cast on assignment. A view with this id
            // of another class raises ClassCastException here instead of reaching the missing-id
            // message.
            CustomSwitcher swApplyKoefChanges = ViewBindings.findChildViewById(rootView, id);
            if (swApplyKoefChanges == null) {
                break missingId;
            }

            id = R.id.tvAccepted;
            TextView tvAccepted = ViewBindings.findChildViewById(rootView, id);
            if (tvAccepted == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // This cast sits between the lookups, so a root that is not a FrameLayout fails with
            // ClassCastException after the first three lookups but before vgRoot and view2 are
            // searched.
            FrameLayout vgApplyKoefChangesBottomSheet = (FrameLayout) rootView;

            id = R.id.vgRoot;
            ConstraintLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
            if (vgRoot == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            return new LayoutBottomSheetApplyKoefChangesBinding((FrameLayout) rootView, swApplyKoefChanges,
                    tvAccepted, tvDescription, vgApplyKoefChangesBottomSheet, vgRoot, view2);
        }
        // getResourceName converts the failing int id to its package:type/entry name, which the
        // message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
