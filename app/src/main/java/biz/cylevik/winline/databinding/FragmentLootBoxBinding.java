/*
 * Gives the fragment_loot_box layout typed final fields: two included layouts held as nested
 * bindings, a LinearLayout, a RecyclerView, two TextViews, a Space, two plain views and two
 * ViewStubs. The inflate overloads build the tree and pass its root to bind, and bind can also be
 * called alone on an inflated tree. bind checks eleven required children in a fixed order and
 * constructs the instance only if all are found. The first missing child stops the whole bind with
 * an exception naming its id, so no partly filled binding is returned.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentLootBoxBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BattlePassTasksBottomSheetBinding incBottomSheetTasks;

    @NonNull
    public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

    @NonNull
    public final LinearLayout llToolbar;

    @NonNull
    public final RecyclerView rvLootBoxItems;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvLookTask;

    @NonNull
    public final TextView tvSpin;

    @NonNull
    public final View vBattlePassBottomSheet;

    @NonNull
    public final Space vButtonSpace;

    /**
     * Holds the stub itself: once ViewStub.inflate() runs, the stub replaces itself in its parent
     * with the inflated layout. This field then points at a detached stub, so the inflated view
     * must be taken from inflate()'s return value, and a second inflate() throws
     * IllegalStateException. The same holds for viewStubRegistrationBottomSheet.
     */
    @NonNull
    public final ViewStub viewStubBottomSheetTaskDetailed;

    @NonNull
    public final ViewStub viewStubRegistrationBottomSheet;

    private FragmentLootBoxBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BattlePassTasksBottomSheetBinding incBottomSheetTasks,
            @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull LinearLayout llToolbar,
            @NonNull RecyclerView rvLootBoxItems, @NonNull View statusBar, @NonNull TextView tvLookTask,
            @NonNull TextView tvSpin, @NonNull View vBattlePassBottomSheet, @NonNull Space vButtonSpace,
            @NonNull ViewStub viewStubBottomSheetTaskDetailed, @NonNull ViewStub viewStubRegistrationBottomSheet) {
        this.rootView = rootView;
        this.incBottomSheetTasks = incBottomSheetTasks;
        this.incToolbarFake = incToolbarFake;
        this.llToolbar = llToolbar;
        this.rvLootBoxItems = rvLootBoxItems;
        this.statusBar = statusBar;
        this.tvLookTask = tvLookTask;
        this.tvSpin = tvSpin;
        this.vBattlePassBottomSheet = vBattlePassBottomSheet;
        this.vButtonSpace = vButtonSpace;
        this.viewStubBottomSheetTaskDetailed = viewStubBottomSheetTaskDetailed;
        this.viewStubRegistrationBottomSheet = viewStubRegistrationBottomSheet;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLootBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied until a caller adds
        // the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLootBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params, and addView does the
        // attaching, so attachToParent true needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_loot_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLootBoxBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a break it holds the first id not found. If
        // incBottomSheetTasks is present but both tvLookTask and tvSpin are missing, the exception
        // names only tvLookTask, because it is checked first.
        missingId: {
            id = R.id.incBottomSheetTasks;
            View incBottomSheetTasks = ViewBindings.findChildViewById(rootView, id);
            if (incBottomSheetTasks == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, so a failure inside its own bind
            // propagates before incToolbarFake and the rest are looked up.
            BattlePassTasksBottomSheetBinding binding_incBottomSheetTasks = BattlePassTasksBottomSheetBinding.bind(incBottomSheetTasks);

            id = R.id.incToolbarFake;
            View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
            if (incToolbarFake == null) {
                break missingId;
            }
            ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

            id = R.id.llToolbar;
            LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            id = R.id.rvLootBoxItems;
            RecyclerView rvLootBoxItems = ViewBindings.findChildViewById(rootView, id);
            if (rvLootBoxItems == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tvLookTask;
            TextView tvLookTask = ViewBindings.findChildViewById(rootView, id);
            if (tvLookTask == null) {
                break missingId;
            }

            id = R.id.tvSpin;
            TextView tvSpin = ViewBindings.findChildViewById(rootView, id);
            if (tvSpin == null) {
                break missingId;
            }

            id = R.id.vBattlePassBottomSheet;
            View vBattlePassBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (vBattlePassBottomSheet == null) {
                break missingId;
            }

            id = R.id.vButtonSpace;
            // The typed assignment casts the found view, so a view under R.id.vButtonSpace that is
            // not a Space throws ClassCastException rather than reaching the missing-id path.
            Space vButtonSpace = ViewBindings.findChildViewById(rootView, id);
            if (vButtonSpace == null) {
                break missingId;
            }

            id = R.id.viewStubBottomSheetTaskDetailed;
            ViewStub viewStubBottomSheetTaskDetailed = ViewBindings.findChildViewById(rootView, id);
            if (viewStubBottomSheetTaskDetailed == null) {
                break missingId;
            }

            id = R.id.viewStubRegistrationBottomSheet;
            ViewStub viewStubRegistrationBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (viewStubRegistrationBottomSheet == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order: the two TextViews, the
            // two plain Views and the two ViewStubs share types, so swapping a pair still compiles
            // but binds the wrong view. The root must also be a CoordinatorLayout, or this cast
            // throws.
            return new FragmentLootBoxBinding((CoordinatorLayout) rootView, binding_incBottomSheetTasks,
                    binding_incToolbarFake, llToolbar, rvLootBoxItems, statusBar, tvLookTask, tvSpin,
                    vBattlePassBottomSheet, vButtonSpace, viewStubBottomSheetTaskDetailed,
                    viewStubRegistrationBottomSheet);
        }
        // Reached only through a break; getResourceName turns the id left by the failed step into
        // its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
