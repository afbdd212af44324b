/*
 * Gives typed access to the views of the fragment_battle_pass_faq layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads end in bind, and callers that already have
 * an inflated root can call bind directly. bind resolves each required child in a fixed order and
 * wraps the three support-item includes and the toolbar include in their own binding types. It
 * builds the instance only when every lookup has succeeded, so a partly filled binding is never
 * returned.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBattlePassFaqBinding implements ViewBinding {
    /**
     * All three support items use one binding type, and each instance is bound to its own include
     * root, so the same child names resolve separately for contact, discord and rules.
     */
    public final BattlePassFaqSupportItemViewBinding incContactUs;
    public final BattlePassFaqSupportItemViewBinding incDiscord;
    public final BattlePassFaqSupportItemViewBinding incRules;
    public final ContentEventDetailedFakeToolbarBinding incToolbarFake;
    private final LinearLayout rootView;
    public final View statusBar;
    public final TextView tvAboutWinpass;
    public final TextView tvTitle;
    public final TextView tvTitle2;
    public final LinearLayout vgContent;
    public final LinearLayout vgFaqItems;

    /**
     * The constructor is private, so instances come only from bind, after every argument has been
     * checked for null.
     */
    private FragmentBattlePassFaqBinding(LinearLayout rootView, BattlePassFaqSupportItemViewBinding incContactUs, BattlePassFaqSupportItemViewBinding incDiscord, BattlePassFaqSupportItemViewBinding incRules, ContentEventDetailedFakeToolbarBinding incToolbarFake, View statusBar, TextView tvAboutWinpass, TextView tvTitle, TextView tvTitle2, LinearLayout vgContent, LinearLayout vgFaqItems) {
        this.rootView = rootView;
        this.incContactUs = incContactUs;
        this.incDiscord = incDiscord;
        this.incRules = incRules;
        this.incToolbarFake = incToolbarFake;
        this.statusBar = statusBar;
        this.tvAboutWinpass = tvAboutWinpass;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.vgContent = vgContent;
        this.vgFaqItems = vgFaqItems;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBattlePassFaqBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached, so the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static FragmentBattlePassFaqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent supply layout params, and the addView
        // below decides attachment. parent must be non-null whenever attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_battle_pass_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBattlePassFaqBinding bind(View rootView) {
        // id is updated before each lookup, so when the chain falls through it holds the first ID
        // that was not found. Views after that one are never looked up.
        int id = R.id.incContactUs;
        // findChildViewById searches below the root rather than the root itself, and returns null
        // instead of throwing when there is no match.
        View contactUsView = ViewBindings.findChildViewById(rootView, R.id.incContactUs);
        if (contactUsView != null) {
            // Only the include's root is checked here. Resolving the views inside it is left to
            // the nested binding's bind.
            BattlePassFaqSupportItemViewBinding incContactUs = BattlePassFaqSupportItemViewBinding.bind(contactUsView);
            id = R.id.incDiscord;
            View discordView = ViewBindings.findChildViewById(rootView, R.id.incDiscord);
            if (discordView != null) {
                BattlePassFaqSupportItemViewBinding incDiscord = BattlePassFaqSupportItemViewBinding.bind(discordView);
                id = R.id.incRules;
                View rulesView = ViewBindings.findChildViewById(rootView, R.id.incRules);
                if (rulesView != null) {
                    BattlePassFaqSupportItemViewBinding incRules = BattlePassFaqSupportItemViewBinding.bind(rulesView);
                    id = R.id.incToolbarFake;
                    View toolbarView = ViewBindings.findChildViewById(rootView, R.id.incToolbarFake);
                    if (toolbarView != null) {
                        ContentEventDetailedFakeToolbarBinding incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(toolbarView);
                        id = R.id.statusBar;
                        View statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);
                        if (statusBar != null) {
                            id = R.id.tvAboutWinpass;
                            // The cast assumes the ID sits on a TextView. A view of another type
                            // would raise ClassCastException here, not the missing-view exception.
                            TextView tvAboutWinpass = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAboutWinpass);
                            if (tvAboutWinpass != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                if (tvTitle != null) {
                                    id = R.id.tvTitle2;
                                    TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle2);
                                    if (tvTitle2 != null) {
                                        id = R.id.vgContent;
                                        LinearLayout vgContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgContent);
                                        if (vgContent != null) {
                                            id = R.id.vgFaqItems;
                                            LinearLayout vgFaqItems = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgFaqItems);
                                            if (vgFaqItems != null) {
                                                // This is reached only after all ten lookups
                                                // succeed. The cast also requires the layout's top
                                                // element to be a LinearLayout.
                                                return new FragmentBattlePassFaqBinding((LinearLayout) rootView, incContactUs, incDiscord, incRules, incToolbarFake, statusBar, tvAboutWinpass, tvTitle, tvTitle2, vgContent, vgFaqItems);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if vgContent is absent, every earlier check passed and id was last set to
        // R.id.vgContent, so the message ends with its full package:id/vgContent resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
