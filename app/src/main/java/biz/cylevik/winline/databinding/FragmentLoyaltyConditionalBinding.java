/*
 * Gives the fragment_loyalty_conditional layout, whose root is a LinearLayout, typed final fields
 * for an included toolbar, a RecyclerView and a status bar view. The inflate overloads build the
 * tree and pass its root to bind. bind looks up the three required children in order and throws on
 * the first one missing, so a returned instance has all fields set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentLoyaltyConditionalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding for the layout included under R.id.incToolbar; its views are reached
     * through its own fields.
     */
    @NonNull
    public final ToolbarWithLogoLightBinding incToolbar;

    @NonNull
    public final RecyclerView rvConditions;

    @NonNull
    public final View statusBar;

    private FragmentLoyaltyConditionalBinding(@NonNull LinearLayout rootView,
                                              @NonNull ToolbarWithLogoLightBinding incToolbar,
                                              @NonNull RecyclerView rvConditions, @NonNull View statusBar) {
        this.rootView = rootView;
        this.incToolbar = incToolbar;
        this.rvConditions = rvConditions;
        this.statusBar = statusBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoyaltyConditionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoyaltyConditionalBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params; attachToParent true with a null parent fails
        // at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_loyalty_conditional, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoyaltyConditionalBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out with id still set to the view that
        // was not found. With incToolbar and rvConditions present but statusBar absent, the
        // message names R.id.statusBar.
        missingId: {
            id = R.id.incToolbar;
            View incToolbar = ViewBindings.findChildViewById(rootView, id);
            if (incToolbar == null) {
                break missingId;
            }
            // A failure inside the included layout's own bind propagates from here, so
            // rvConditions and statusBar are then never checked.
            ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

            id = R.id.rvConditions;
            RecyclerView rvConditions = ViewBindings.findChildViewById(rootView, id);
            if (rvConditions == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, because findChildViewById searches only
            // descendants; any other root type throws ClassCastException here.
            return new FragmentLoyaltyConditionalBinding((LinearLayout) rootView, binding_incToolbar,
                    rvConditions, statusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
