/*
 * Binds the layout_x50_faq_bottom_sheet layout: inflate inflates it and hands its root to bind.
 * bind finds the RecyclerView and the top spacer by id, or throws a NullPointerException naming
 * the first one missing. The root RelativeLayout is exposed twice, through getRoot and as
 * vgBottomSheetX50Faq.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

@SuppressWarnings("ALL")
public final class LayoutX50FaqBottomSheetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvX50Faq;

    @NonNull
    public final View vTopSpace;

    /**
     * Refers to the same object as rootView. The top element's own id cannot be found by the child
     * search in bind, so this view is taken from the root directly.
     */
    @NonNull
    public final RelativeLayout vgBottomSheetX50Faq;

    private LayoutX50FaqBottomSheetBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView rvX50Faq, @NonNull View vTopSpace,
            @NonNull RelativeLayout vgBottomSheetX50Faq) {
        this.rootView = rootView;
        this.rvX50Faq = rvX50Faq;
        this.vTopSpace = vTopSpace;
        this.vgBottomSheetX50Faq = vgBottomSheetX50Faq;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutX50FaqBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutX50FaqBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        View view = inflater.inflate(R.layout.layout_x50_faq_bottom_sheet, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutX50FaqBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // rvX50Faq is looked up first, so if both it and vTopSpace are absent, only rvX50Faq
            // is named in the message.
            id = R.id.rvX50Faq;
            RecyclerView rvX50Faq = ViewBindings.findChildViewById(rootView, id);
            if (rvX50Faq != null) {
                id = R.id.vTopSpace;
                View vTopSpace = ViewBindings.findChildViewById(rootView, id);
                if (vTopSpace != null) {
                    // A cast rather than a lookup, so it needs no null check, since rootView is
                    // the view passed in. It throws a ClassCastException if the root is not a
                    // RelativeLayout.
                    RelativeLayout vgBottomSheetX50Faq = (RelativeLayout) rootView;
                    return new LayoutX50FaqBottomSheetBinding((RelativeLayout) rootView, rvX50Faq,
                            vTopSpace, vgBottomSheetX50Faq);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
