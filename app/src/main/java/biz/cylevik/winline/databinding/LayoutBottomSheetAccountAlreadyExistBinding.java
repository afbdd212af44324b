/*
 * Gives typed access to the views of the account-already-exists bottom sheet layout, whose root is
 * a RelativeLayout. The inflate overloads build the tree from the layout resource and give its
 * root to bind. bind looks up thirteen children by id in a fixed order: four numbered image and
 * text pairs, a warning image, a nested scroll view, title and subtitle texts, and a top space
 * view. It then reuses the root itself for one more field. The first missing child stops binding
 * with a NullPointerException naming that id, so a returned instance has every field set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutBottomSheetAccountAlreadyExistBinding implements ViewBinding {
    /**
     * Returned by getRoot. The root is a RelativeLayout, unlike the FrameLayout roots of the other
     * bindings here, so getRoot's return type differs accordingly.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAEPoint1;

    @NonNull
    public final ImageView ivAEPoint2;

    @NonNull
    public final ImageView ivAEPoint3;

    @NonNull
    public final ImageView ivAEPoint4;

    @NonNull
    public final ImageView ivAEWarning;

    @NonNull
    public final NestedScrollView scrollViewAE;

    @NonNull
    public final TextView tvAEPoint1;

    @NonNull
    public final TextView tvAEPoint2;

    @NonNull
    public final TextView tvAEPoint3;

    @NonNull
    public final TextView tvAEPoint4;

    @NonNull
    public final TextView tvAESubTitle;

    @NonNull
    public final TextView tvAETitle;

    @NonNull
    public final View vAETopSpace;

    /**
     * Holds the same object as rootView. bind fills it by casting the root, not by a child lookup,
     * so the two references always point at one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout vgBottomSheetAccountExist;

    /**
     * Private, so bind is the only source of instances. It passes every reference only after all
     * lookups succeed.
     */
    private LayoutBottomSheetAccountAlreadyExistBinding(@NonNull RelativeLayout rootView,
                                                        @NonNull ImageView ivAEPoint1, @NonNull ImageView ivAEPoint2, @NonNull ImageView ivAEPoint3,
                                                        @NonNull ImageView ivAEPoint4, @NonNull ImageView ivAEWarning,
                                                        @NonNull NestedScrollView scrollViewAE, @NonNull TextView tvAEPoint1, @NonNull TextView tvAEPoint2,
                                                        @NonNull TextView tvAEPoint3, @NonNull TextView tvAEPoint4, @NonNull TextView tvAESubTitle,
                                                        @NonNull TextView tvAETitle, @NonNull View vAETopSpace,
                                                        @NonNull RelativeLayout vgBottomSheetAccountExist) {
        this.rootView = rootView;
        this.ivAEPoint1 = ivAEPoint1;
        this.ivAEPoint2 = ivAEPoint2;
        this.ivAEPoint3 = ivAEPoint3;
        this.ivAEPoint4 = ivAEPoint4;
        this.ivAEWarning = ivAEWarning;
        this.scrollViewAE = scrollViewAE;
        this.tvAEPoint1 = tvAEPoint1;
        this.tvAEPoint2 = tvAEPoint2;
        this.tvAEPoint3 = tvAEPoint3;
        this.tvAEPoint4 = tvAEPoint4;
        this.tvAESubTitle = tvAESubTitle;
        this.tvAETitle = tvAETitle;
        this.vAETopSpace = vAETopSpace;
        this.vgBottomSheetAccountExist = vgBottomSheetAccountExist;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomSheetAccountAlreadyExistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root keeps default layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomSheetAccountAlreadyExistBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater generate layout params for the root. Attaching is a
        // separate addView step when requested, and both paths end in bind.
        View root = inflater.inflate(R.layout.layout_bottom_sheet_account_already_exist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomSheetAccountAlreadyExistBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so a null result breaks out with the failing id
        // still stored. For example, if all four ivAEPoint views and ivAEWarning are found but
        // scrollViewAE is not, the block exits with id equal to R.id.scrollViewAE and the seven
        // lookups after it are skipped.
        missingId:
        {
            id = R.id.ivAEPoint1;
            ImageView ivAEPoint1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAEPoint1 == null) {
                break missingId;
            }

            id = R.id.ivAEPoint2;
            ImageView ivAEPoint2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAEPoint2 == null) {
                break missingId;
            }

            id = R.id.ivAEPoint3;
            ImageView ivAEPoint3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAEPoint3 == null) {
                break missingId;
            }

            id = R.id.ivAEPoint4;
            ImageView ivAEPoint4 = ViewBindings.findChildViewById(rootView, id);
            if (ivAEPoint4 == null) {
                break missingId;
            }

            id = R.id.ivAEWarning;
            ImageView ivAEWarning = ViewBindings.findChildViewById(rootView, id);
            if (ivAEWarning == null) {
                break missingId;
            }

            id = R.id.scrollViewAE;
            // findChildViewById searches below the root and returns a generic type that is cast on
            // assignment. A child with this id that is not a NestedScrollView therefore raises
            // ClassCastException rather than taking the missing-id path.
            NestedScrollView scrollViewAE = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewAE == null) {
                break missingId;
            }

            id = R.id.tvAEPoint1;
            TextView tvAEPoint1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAEPoint1 == null) {
                break missingId;
            }

            id = R.id.tvAEPoint2;
            TextView tvAEPoint2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAEPoint2 == null) {
                break missingId;
            }

            id = R.id.tvAEPoint3;
            TextView tvAEPoint3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAEPoint3 == null) {
                break missingId;
            }

            id = R.id.tvAEPoint4;
            TextView tvAEPoint4 = ViewBindings.findChildViewById(rootView, id);
            if (tvAEPoint4 == null) {
                break missingId;
            }

            id = R.id.tvAESubTitle;
            TextView tvAESubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAESubTitle == null) {
                break missingId;
            }

            id = R.id.tvAETitle;
            TextView tvAETitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAETitle == null) {
                break missingId;
            }

            id = R.id.vAETopSpace;
            View vAETopSpace = ViewBindings.findChildViewById(rootView, id);
            if (vAETopSpace == null) {
                break missingId;
            }

            // No lookup is made for this field, so it cannot break the block. The cast to
            // RelativeLayout fails with ClassCastException if the layout root is another type, and
            // this happens only after all thirteen lookups have passed.
            RelativeLayout vgBottomSheetAccountExist = (RelativeLayout) rootView;

            return new LayoutBottomSheetAccountAlreadyExistBinding((RelativeLayout) rootView, ivAEPoint1, ivAEPoint2,
                    ivAEPoint3, ivAEPoint4, ivAEWarning, scrollViewAE, tvAEPoint1, tvAEPoint2, tvAEPoint3,
                    tvAEPoint4, tvAESubTitle, tvAETitle, vAETopSpace, vgBottomSheetAccountExist);
        }
        // Reached only through a break. getResourceName gives the package:type/entry form of the
        // failing id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
