/*
 * Binds the item_nard_ball_fast_game layout, whose root is a CardView, to five typed child views.
 * Both inflate overloads create the view tree and hand it to bind. bind looks up each child by id
 * in order and either builds the binding or throws a NullPointerException naming the first missing
 * id. The resulting fields are final and set once by the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemNardBallFastGameBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed CardView because bind casts the root to that class.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivBackgroundImage;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout vgDescription;

    private ItemNardBallFastGameBinding(@NonNull CardView rootView, @NonNull ImageView ivBackgroundImage,
            @NonNull TextView tvBtn, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
            @NonNull LinearLayout vgDescription) {
        this.rootView = rootView;
        this.ivBackgroundImage = ivBackgroundImage;
        this.tvBtn = tvBtn;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.vgDescription = vgDescription;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is returned detached and without layout params from a container.
     */
    @NonNull
    public static ItemNardBallFastGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never told to attach, so its result is always the layout root; attaching is
     * done by addView afterwards, which needs a non-null parent.
     */
    @NonNull
    public static ItemNardBallFastGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nard_ball_fast_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNardBallFastGameBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its id, so a break carries the missing one down to the error;
        // if tvBtn is absent, ivBackgroundImage has already been found and the message names
        // tvBtn.
        missingId: {
            id = R.id.ivBackgroundImage;
            ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundImage == null) {
                break missingId;
            }

            id = R.id.tvBtn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vgDescription;
            LinearLayout vgDescription = ViewBindings.findChildViewById(rootView, id);
            if (vgDescription == null) {
                break missingId;
            }

            // The CardView cast runs only after all five children are found, so a wrong root class
            // throws ClassCastException here rather than earlier.
            return new ItemNardBallFastGameBinding((CardView) rootView, ivBackgroundImage, tvBtn, tvDescription,
                    tvTitle, vgDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
