/*
 * Wraps an inflated fragment_sport_push_settings layout and exposes its toolbar include, loader,
 * list, status bar, settings label and loading overlay as typed fields. Both inflate overloads
 * build the view tree and end in bind, and bind can also be called with a view inflated elsewhere.
 * bind resolves every child by id in a fixed order and constructs the object only when all six are
 * found, so every field is non-null on an instance.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentSportPushSettingsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of another
     * type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the binding object built from the included toolbar view, not the raw view itself.
     */
    @NonNull
    public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final RecyclerView rvSportPushSettings;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvSettings;

    @NonNull
    public final View vLoadingOverlay;

    private FragmentSportPushSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
            @NonNull ProgressBar pbLoad, @NonNull RecyclerView rvSportPushSettings,
            @NonNull View statusBar, @NonNull TextView tvSettings,
            @NonNull View vLoadingOverlay) {
        this.rootView = rootView;
        this.incToolbarFake = incToolbarFake;
        this.pbLoad = pbLoad;
        this.rvSportPushSettings = rvSportPushSettings;
        this.statusBar = statusBar;
        this.tvSettings = tvSettings;
        this.vLoadingOverlay = vLoadingOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSportPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated without parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSportPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets the inflater build layout params for it
        // without attaching; the check below attaches instead and needs a non-null parent when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.fragment_sport_push_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSportPushSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id on the first view not found; with
        // both pbLoad and tvSettings absent, the message names pbLoad because its check runs
        // earlier.
        missingId: {
            id = R.id.incToolbarFake;
            View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
            if (incToolbarFake == null) {
                break missingId;
            }
            ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

            id = R.id.pbLoad;
            ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.rvSportPushSettings;
            RecyclerView rvSportPushSettings = ViewBindings.findChildViewById(rootView, id);
            if (rvSportPushSettings == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tvSettings;
            TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvSettings == null) {
                break missingId;
            }

            id = R.id.vLoadingOverlay;
            View vLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vLoadingOverlay == null) {
                break missingId;
            }

            return new FragmentSportPushSettingsBinding((ConstraintLayout) rootView, binding_incToolbarFake, pbLoad,
                    rvSportPushSettings, statusBar, tvSettings, vLoadingOverlay);
        }
        // Reached only through a break; turns id into its full resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
