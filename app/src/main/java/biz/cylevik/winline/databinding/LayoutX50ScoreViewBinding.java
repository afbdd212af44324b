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
import biz.cylevik.winline.presentation.views.x5.X50KoefView;

@SuppressWarnings("ALL")
public final class LayoutX50ScoreViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvScoreTitle;

    /**
     * The four line fields share one type, so only the ids tell them apart. The constructor takes
     * them by position, so bind must pass vgKoefLine1 to vgKoefLine4 in that order, or the fields
     * would point at the wrong lines with no error.
     */
    @NonNull
    public final X50KoefView vgKoefLine1;

    @NonNull
    public final X50KoefView vgKoefLine2;

    @NonNull
    public final X50KoefView vgKoefLine3;

    @NonNull
    public final X50KoefView vgKoefLine4;

    private LayoutX50ScoreViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvScoreTitle,
            @NonNull X50KoefView vgKoefLine1, @NonNull X50KoefView vgKoefLine2,
            @NonNull X50KoefView vgKoefLine3, @NonNull X50KoefView vgKoefLine4) {
        this.rootView = rootView;
        this.tvScoreTitle = tvScoreTitle;
        this.vgKoefLine1 = vgKoefLine1;
        this.vgKoefLine2 = vgKoefLine2;
        this.vgKoefLine3 = vgKoefLine3;
        this.vgKoefLine4 = vgKoefLine4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutX50ScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutX50ScoreViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Passes root only so the inflater can create LayoutParams for the new view. Attaching is
        // done by hand below, which requires root to be non-null when attachToRoot is true.
        View view = inflater.inflate(R.layout.layout_x50_score_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutX50ScoreViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tvScoreTitle;
            TextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreTitle != null) {
                id = R.id.vgKoefLine1;
                X50KoefView vgKoefLine1 = ViewBindings.findChildViewById(rootView, id);
                if (vgKoefLine1 != null) {
                    id = R.id.vgKoefLine2;
                    X50KoefView vgKoefLine2 = ViewBindings.findChildViewById(rootView, id);
                    if (vgKoefLine2 != null) {
                        id = R.id.vgKoefLine3;
                        X50KoefView vgKoefLine3 = ViewBindings.findChildViewById(rootView, id);
                        if (vgKoefLine3 != null) {
                            id = R.id.vgKoefLine4;
                            X50KoefView vgKoefLine4 = ViewBindings.findChildViewById(rootView, id);
                            if (vgKoefLine4 != null) {
                                // Reached only after all five lookups succeed. The root must be a
                                // LinearLayout, or this cast throws a ClassCastException even
                                // though every child is present.
                                return new LayoutX50ScoreViewBinding((LinearLayout) rootView, tvScoreTitle,
                                        vgKoefLine1, vgKoefLine2, vgKoefLine3, vgKoefLine4);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:id/entry name, so the message identifies
        // which of the five views the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
