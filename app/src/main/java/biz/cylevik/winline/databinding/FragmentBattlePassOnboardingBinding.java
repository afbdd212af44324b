/*
 * Gives typed access to the fragment_battle_pass_onboarding layout under a ConstraintLayout root.
 * The layout holds a ViewPager2 for pages, a TabLayout for dots, two buttons, a toolbar include
 * and several layout containers. Both inflate overloads delegate to bind. bind looks up the nine
 * children in a fixed order and wraps the toolbar include in its own binding. It builds the
 * instance only when every child exists, and otherwise throws with the first missing ID.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.base.ButtonWithAnimationView;
import biz.cylevik.winline.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentBattlePassOnboardingBinding implements ViewBinding {
    /**
     * btnAction is typed as a plain TextView, while btnRegister has the ButtonWithAnimationView
     * type. Each cast in bind must match the view type declared in the layout.
     */
    public final TextView btnAction;
    public final ButtonWithAnimationView btnRegister;
    public final ContentEventDetailedFakeToolbarBinding incToolbarFake;
    public final LinearLayout llToolbar;
    private final ConstraintLayout rootView;
    public final View statusBar;
    public final TabLayout tabDots;
    /**
     * vSpace is typed as a Space, so the layout must declare that ID on a Space element or the
     * cast in bind fails.
     */
    public final Space vSpace;
    public final LinearLayout vgButtons;
    public final ViewPager2 vpOnboarding;

    private FragmentBattlePassOnboardingBinding(ConstraintLayout rootView, TextView btnAction, ButtonWithAnimationView btnRegister, ContentEventDetailedFakeToolbarBinding incToolbarFake, LinearLayout llToolbar, View statusBar, TabLayout tabDots, Space vSpace, LinearLayout vgButtons, ViewPager2 vpOnboarding) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnRegister = btnRegister;
        this.incToolbarFake = incToolbarFake;
        this.llToolbar = llToolbar;
        this.statusBar = statusBar;
        this.tabDots = tabDots;
        this.vSpace = vSpace;
        this.vgButtons = vgButtons;
        this.vpOnboarding = vpOnboarding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBattlePassOnboardingBinding inflate(LayoutInflater inflater) {
        // This overload passes no parent and does not attach, so getRoot must be added to a
        // hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    public static FragmentBattlePassOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView on request keeps parent
        // layout params in either case. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_battle_pass_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBattlePassOnboardingBinding bind(View rootView) {
        // id is moved to each ID before its lookup, so the shared failure path always reports the
        // view that was being searched for.
        int id = R.id.btnAction;
        TextView btnAction = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnAction);
        if (btnAction != null) {
            id = R.id.btnRegister;
            ButtonWithAnimationView btnRegister = (ButtonWithAnimationView) ViewBindings.findChildViewById(rootView, R.id.btnRegister);
            if (btnRegister != null) {
                id = R.id.incToolbarFake;
                View toolbarView = ViewBindings.findChildViewById(rootView, R.id.incToolbarFake);
                if (toolbarView != null) {
                    // Only the include's root is checked here, and its inner views are resolved by
                    // the nested binding's bind.
                    ContentEventDetailedFakeToolbarBinding incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(toolbarView);
                    id = R.id.llToolbar;
                    LinearLayout llToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llToolbar);
                    if (llToolbar != null) {
                        id = R.id.statusBar;
                        View statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);
                        if (statusBar != null) {
                            id = R.id.tabDots;
                            // TabLayout comes from the Material Components library, so that
                            // library must be on the classpath for this cast and field type.
                            TabLayout tabDots = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabDots);
                            if (tabDots != null) {
                                id = R.id.vSpace;
                                Space vSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.vSpace);
                                if (vSpace != null) {
                                    id = R.id.vgButtons;
                                    LinearLayout vgButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgButtons);
                                    if (vgButtons != null) {
                                        id = R.id.vpOnboarding;
                                        ViewPager2 vpOnboarding = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vpOnboarding);
                                        if (vpOnboarding != null) {
                                            // This is reached only after all nine lookups succeed,
                                            // and the cast requires a ConstraintLayout root.
                                            return new FragmentBattlePassOnboardingBinding((ConstraintLayout) rootView, btnAction, btnRegister, incToolbarFake, llToolbar, statusBar, tabDots, vSpace, vgButtons, vpOnboarding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tabDots is missing, the checks for btnAction through statusBar pass and
        // id ends as R.id.tabDots, so the message names tabDots, and vSpace, vgButtons and
        // vpOnboarding are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
