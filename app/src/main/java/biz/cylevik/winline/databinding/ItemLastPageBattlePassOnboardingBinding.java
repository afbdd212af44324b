/*
 * Binds the item_last_page_battle_pass_onboarding layout: a ConstraintLayout root holding a
 * background ImageView, a LinearLayout llOnboarding, and title and description TextViews. inflate
 * creates the view tree and passes it to bind. bind checks the four children in turn and builds
 * the instance only when all are found. If one is missing, the exception carries the resource name
 * of the first absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLastPageBattlePassOnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final LinearLayout llOnboarding;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private ItemLastPageBattlePassOnboardingBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull ImageView ivBackground, @NonNull LinearLayout llOnboarding,
                                                    @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.llOnboarding = llOnboarding;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLastPageBattlePassOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLastPageBattlePassOnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. If attaching is asked for,
        // it is done with addView and then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_last_page_battle_pass_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLastPageBattlePassOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order ivBackground, llOnboarding, tvDescription, tvTitle, and each
        // failing check sets id just before breaking. So the throw after the block sees the first
        // view not found; for example, a layout lacking both tvDescription and tvTitle reports
        // tvDescription.
        missingId:
        {
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBackground);
            if (ivBackground == null) {
                id = R.id.ivBackground;
                break missingId;
            }

            LinearLayout llOnboarding = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llOnboarding);
            if (llOnboarding == null) {
                id = R.id.llOnboarding;
                break missingId;
            }

            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
            if (tvDescription == null) {
                id = R.id.tvDescription;
                break missingId;
            }

            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                id = R.id.tvTitle;
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; any other root type throws
            // ClassCastException.
            return new ItemLastPageBattlePassOnboardingBinding((ConstraintLayout) rootView, ivBackground,
                    llOnboarding, tvDescription, tvTitle);
        }
        // Maps the int id to its resource name, so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
