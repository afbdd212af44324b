/*
 * Gives typed access to the views of the battle pass changes-saved popup layout. The inflate
 * overloads build the tree from the layout resource, and bind finds five required children under a
 * FrameLayout root before creating an instance. If a child is absent, binding stops with a
 * NullPointerException naming that id, so a returned instance never holds a null field.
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

public final class LayoutBattlePassChangesSavedPopupBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to FrameLayout only after all five lookups
     * succeed, so a root of another type fails at that cast with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAccept;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private LayoutBattlePassChangesSavedPopupBinding(@NonNull FrameLayout rootView,
                                                     @NonNull ImageView ivAccept, @NonNull ImageView ivClose, @NonNull TextView tvBtn,
                                                     @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAccept = ivAccept;
        this.ivClose = ivClose;
        this.tvBtn = tvBtn;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBattlePassChangesSavedPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBattlePassChangesSavedPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can build layout params for the root.
        // Attaching happens through addView, so both the attached and detached cases reach bind.
        View root = inflater.inflate(R.layout.layout_battle_pass_changes_saved_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBattlePassChangesSavedPopupBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it names the first child that was
        // not found. For example, with ivAccept and ivClose present but tvBtn missing, the block
        // exits with id equal to R.id.tvBtn and tvDescription and tvTitle are never searched.
        missingId:
        {
            id = R.id.ivAccept;
            ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
            if (ivAccept == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvBtn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutBattlePassChangesSavedPopupBinding((FrameLayout) rootView, ivAccept, ivClose, tvBtn,
                    tvDescription, tvTitle);
        }
        // getResourceName maps the failing int id back to its package:type/entry name, which the
        // exception message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
