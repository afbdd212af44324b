/*
 * Gives typed access to the views of the detailed battle pass task bottom sheet layout. The
 * inflate overloads build the tree from the layout resource, and bind resolves twelve children by
 * id in a fixed order. It then reuses the FrameLayout root itself for one more field and passes
 * all references to the private constructor. The first missing child ends binding with a
 * NullPointerException naming that id, so every field of a returned instance is set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutBatllePassTaskDetailedBottomSheetBinding implements ViewBinding {
    /**
     * Root view returned by getRoot. bind casts the given view to FrameLayout twice, once for this
     * field and once for vgRootView, so a root of another type fails with ClassCastException after
     * all twelve lookups have succeeded.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final ImageView ivBackgroundTask;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvErrorWarning;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vGradient;

    @NonNull
    public final View vLine;

    @NonNull
    public final LinearLayout vgBullets;

    /**
     * Holds the same object as rootView. bind takes it by casting the root rather than by a child
     * lookup, so changing views through this field or through getRoot affects one FrameLayout.
     */
    @NonNull
    public final FrameLayout vgRootView;

    /**
     * Private, so instances only come from bind, which calls this once all children are resolved.
     */
    private LayoutBatllePassTaskDetailedBottomSheetBinding(@NonNull FrameLayout rootView,
                                                           @NonNull FrameLayout flRoot, @NonNull ImageView ivBackgroundTask, @NonNull ImageView ivIcon,
                                                           @NonNull ProgressBar pbProgress, @NonNull TextView tvButton, @NonNull TextView tvDescription,
                                                           @NonNull TextView tvErrorWarning, @NonNull TextView tvProgress, @NonNull TextView tvTitle,
                                                           @NonNull View vGradient, @NonNull View vLine, @NonNull LinearLayout vgBullets,
                                                           @NonNull FrameLayout vgRootView) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.ivBackgroundTask = ivBackgroundTask;
        this.ivIcon = ivIcon;
        this.pbProgress = pbProgress;
        this.tvButton = tvButton;
        this.tvDescription = tvDescription;
        this.tvErrorWarning = tvErrorWarning;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
        this.vGradient = vGradient;
        this.vLine = vLine;
        this.vgBullets = vgBullets;
        this.vgRootView = vgRootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBatllePassTaskDetailedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: there is no parent to take layout params from and nothing to attach
        // to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBatllePassTaskDetailedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root here. Attaching is a separate
        // addView call when attachToParent is true, and both paths finish in bind.
        View root = inflater.inflate(R.layout.layout_batlle_pass_task_detailed_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBatllePassTaskDetailedBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so when a lookup returns null and breaks,
        // the id left behind names the missing child. For example, if flRoot through pbProgress
        // are found but tvButton is not, the block exits with id equal to R.id.tvButton and the
        // lookups after it never run.
        missingId:
        {
            id = R.id.flRoot;
            // findChildViewById searches below the given root, and its generic result is cast to
            // the declared type on assignment. A child with the right id but a different class
            // therefore raises ClassCastException here, not the NullPointerException below.
            FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
            if (flRoot == null) {
                break missingId;
            }

            id = R.id.ivBackgroundTask;
            ImageView ivBackgroundTask = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundTask == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvButton;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvErrorWarning;
            TextView tvErrorWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorWarning == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vGradient;
            View vGradient = ViewBindings.findChildViewById(rootView, id);
            if (vGradient == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vgBullets;
            LinearLayout vgBullets = ViewBindings.findChildViewById(rootView, id);
            if (vgBullets == null) {
                break missingId;
            }

            // No lookup for this field, so it cannot trigger the missing-id path. id still holds
            // R.id.vgBullets at this point.
            FrameLayout vgRootView = (FrameLayout) rootView;

            return new LayoutBatllePassTaskDetailedBottomSheetBinding((FrameLayout) rootView, flRoot,
                    ivBackgroundTask, ivIcon, pbProgress, tvButton, tvDescription, tvErrorWarning, tvProgress,
                    tvTitle, vGradient, vLine, vgBullets, vgRootView);
        }
        // Reached only through a break. getResourceName converts the failing int id to its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
