/*
 * Gives typed access to the two views of the Bayes statistic onboarding layout, an arrow image and
 * a LinearLayout container, under a FrameLayout root. The inflate overloads build the tree from
 * the layout resource and pass its root to bind. bind resolves both children and throws a
 * NullPointerException naming the first missing id, so an instance only exists with both fields
 * set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutBayesStatisticOnboardingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout vgOnBoarding;

    private LayoutBayesStatisticOnboardingBinding(@NonNull FrameLayout rootView,
                                                  @NonNull ImageView ivArrow, @NonNull LinearLayout vgOnBoarding) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.vgOnBoarding = vgOnBoarding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBayesStatisticOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated without container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBayesStatisticOnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater create layout params for the root; attaching is
        // then done only through addView.
        View root = inflater.inflate(R.layout.layout_bayes_statistic_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBayesStatisticOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is set before each lookup so a break leaves the failing id in it. If
        // ivArrow is absent, the block exits at once with R.id.ivArrow and vgOnBoarding is never
        // searched.
        missingId:
        {
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.vgOnBoarding;
            LinearLayout vgOnBoarding = ViewBindings.findChildViewById(rootView, id);
            if (vgOnBoarding == null) {
                break missingId;
            }

            // The cast to FrameLayout runs only after both lookups succeed, so a root of another
            // type raises ClassCastException here.
            return new LayoutBayesStatisticOnboardingBinding((FrameLayout) rootView, ivArrow, vgOnBoarding);
        }
        // getResourceName converts the int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
