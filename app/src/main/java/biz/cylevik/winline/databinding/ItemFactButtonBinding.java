/*
 * Binds the item_fact_button layout, a LinearLayout root holding a single TextView. inflate
 * creates the view and passes it to bind, which finds tvButton by ID or throws a
 * NullPointerException naming it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemFactButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvButton;

    private ItemFactButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvButton) {
        this.rootView = rootView;
        this.tvButton = tvButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFactButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFactButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only to build suitable layout params; attaching is left to the addView
        // below.
        View root = inflater.inflate(R.layout.item_fact_button, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFactButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Stored before the lookup so the throw after the block can name it if the view is
            // absent.
            id = R.id.tvButton;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            // Cast only once tvButton is found; a root of another type throws ClassCastException.
            return new ItemFactButtonBinding((LinearLayout) rootView, tvButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
