/*
 * Gives typed access to the fragment_battle_pass_landing layout: a register button, a toolbar
 * include and a status bar view under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks the three views up in order. bind returns a binding only when all three are found,
 * and otherwise throws with the ID of the first one missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.ButtonWithAnimationView;
import biz.cylevik.winline.R;

public final class FragmentBattlePassLandingBinding implements ViewBinding {
    public final ButtonWithAnimationView btnRegister;
    public final ContentEventDetailedFakeToolbarBinding incToolbarFake;
    private final ConstraintLayout rootView;
    public final View statusBar;

    private FragmentBattlePassLandingBinding(ConstraintLayout rootView, ButtonWithAnimationView btnRegister, ContentEventDetailedFakeToolbarBinding incToolbarFake, View statusBar) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.incToolbarFake = incToolbarFake;
        this.statusBar = statusBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBattlePassLandingBinding inflate(LayoutInflater inflater) {
        // This overload has no parent, so the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    public static FragmentBattlePassLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching first, then calling addView only on request, keeps parent
        // layout params available either way. parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_battle_pass_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBattlePassLandingBinding bind(View rootView) {
        int id = R.id.btnRegister;
        // The cast requires btnRegister to be a ButtonWithAnimationView in the layout. Any other
        // view type throws ClassCastException instead of the missing-view exception.
        ButtonWithAnimationView btnRegister = (ButtonWithAnimationView) ViewBindings.findChildViewById(rootView, R.id.btnRegister);
        if (btnRegister != null) {
            id = R.id.incToolbarFake;
            View toolbarView = ViewBindings.findChildViewById(rootView, R.id.incToolbarFake);
            if (toolbarView != null) {
                // Only the include's root is checked here, and its inner views are resolved by the
                // nested binding's bind.
                ContentEventDetailedFakeToolbarBinding incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(toolbarView);
                id = R.id.statusBar;
                View statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);
                if (statusBar != null) {
                    // The cast fixes the root type, so the layout's top element must be a
                    // ConstraintLayout.
                    return new FragmentBattlePassLandingBinding((ConstraintLayout) rootView, btnRegister, incToolbarFake, statusBar);
                }
            }
        }
        // For example, if the toolbar include is missing, id was set to R.id.incToolbarFake just
        // before the failed lookup, so the message names incToolbarFake and statusBar is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
