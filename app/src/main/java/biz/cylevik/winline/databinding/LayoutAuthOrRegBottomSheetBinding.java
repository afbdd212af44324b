/*
 * Gives typed access to the views of the auth-or-registration bottom sheet layout, so callers
 * don't look them up by id themselves. Both inflate overloads build the view tree from the layout
 * resource and hand its root to bind. bind finds six required children and stores them, with the
 * FrameLayout root, in an instance whose fields never change. If any child is absent, binding
 * stops with a NullPointerException that names its id, so a returned instance has no null fields.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutAuthOrRegBottomSheetBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts the given view to FrameLayout, so
     * a layout whose root is another type fails with ClassCastException before any instance
     * exists.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvAuth;

    @NonNull
    public final TextView tvRegistration;

    @NonNull
    public final View vLine;

    @NonNull
    public final LinearLayout vgBottomNotAuth;

    @NonNull
    public final View view;

    /**
     * Private, so bind is the only way to get an instance. bind calls this only after every lookup
     * has succeeded.
     */
    private LayoutAuthOrRegBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
                                              @NonNull TextView tvAuth, @NonNull TextView tvRegistration, @NonNull View vLine,
                                              @NonNull LinearLayout vgBottomNotAuth, @NonNull View view) {
        this.rootView = rootView;
        this.textView = textView;
        this.tvAuth = tvAuth;
        this.tvRegistration = tvRegistration;
        this.vLine = vLine;
        this.vgBottomNotAuth = vgBottomNotAuth;
        this.view = view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAuthOrRegBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAuthOrRegBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // Attaching is always done here with addView, so both the attached and detached paths end
        // in the same bind call.
        View root = inflater.inflate(R.layout.layout_auth_or_reg_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAuthOrRegBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so on a break the variable holds the first id
        // that was not found. For example, if textView is found but tvAuth is not, the block exits
        // with id equal to R.id.tvAuth and the remaining four lookups are skipped.
        missingId:
        {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvAuth;
            TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
            if (tvAuth == null) {
                break missingId;
            }

            id = R.id.tvRegistration;
            TextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
            if (tvRegistration == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vgBottomNotAuth;
            LinearLayout vgBottomNotAuth = ViewBindings.findChildViewById(rootView, id);
            if (vgBottomNotAuth == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new LayoutAuthOrRegBottomSheetBinding((FrameLayout) rootView, textView, tvAuth, tvRegistration,
                    vLine, vgBottomNotAuth, view);
        }
        // getResourceName turns the int id back into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
