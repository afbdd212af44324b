/*
 * Binds an inflated item_push_settings layout, exposing a sport icon and sport text on a
 * LinearLayoutCompat root. Both inflate overloads end in bind, which resolves ivSportIcon and then
 * tvSportText by id and constructs the object only when both exist; a missing view raises a
 * NullPointerException carrying its resource name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemPushSettingsBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat to match the cast in bind; getRoot returns it with that type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivSportIcon;

    @NonNull
    public final TextView tvSportText;

    private ItemPushSettingsBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivSportIcon, @NonNull TextView tvSportText) {
        this.rootView = rootView;
        this.ivSportIcon = ivSportIcon;
        this.tvSportText = tvSportText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, never by the inflater; attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_push_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPushSettingsBinding bind(@NonNull View rootView) {
        int id;
        // If ivSportIcon is missing the block exits there, so the message names it and tvSportText
        // is not checked.
        missingId: {
            id = R.id.ivSportIcon;
            ImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSportIcon == null) {
                break missingId;
            }

            id = R.id.tvSportText;
            TextView tvSportText = ViewBindings.findChildViewById(rootView, id);
            if (tvSportText == null) {
                break missingId;
            }

            return new ItemPushSettingsBinding((LinearLayoutCompat) rootView, ivSportIcon,
                    tvSportText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
