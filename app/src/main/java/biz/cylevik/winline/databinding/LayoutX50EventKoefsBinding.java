/*
 * Holds typed references to the views of the layout_x50_event_koefs layout: one public final field
 * per required child, plus the private root. Instances come from inflate, which inflates the
 * layout and passes its root to bind, or from bind called directly on a view inflated elsewhere.
 * bind looks up each required child by id in a fixed order. It either builds the binding through
 * the private constructor or throws a NullPointerException naming the first id it could not find.
 * After construction the binding keeps no other state, and the views it refers to stay in the view
 * tree under the root returned by getRoot.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.x5.X50BothScoreView;
import biz.cylevik.winline.presentation.views.x5.X50DoubleChanceView;
import biz.cylevik.winline.presentation.views.x5.X50ScoreView;
import biz.cylevik.winline.presentation.views.x5.X50TotalOneOrTwoView;
import biz.cylevik.winline.presentation.views.x5.X50TotalView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The class is final and every field is final, so a binding is fixed once built. It returns the
 * same view objects for its whole life, and a different set of views means building a new binding
 * from a new root.
 */
@SuppressWarnings("ALL")
public final class LayoutX50EventKoefsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the view passed to bind and cast to
     * FrameLayout there, so the layout's top element must be a FrameLayout or a subclass of it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field below is non-null in any binding that exists, because bind calls the
     * constructor only after every lookup has returned a view. Code using the binding need not
     * null-check them, and hiding a view through its visibility leaves the reference valid.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Declared as ShapeableImageView rather than ImageView, so the element with this id in the
     * layout must be a ShapeableImageView or a subclass. A plain ImageView there would make the
     * typed lookup in bind fail with a ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ShapeableImageView ivFirstCountryLogo;

    @NonNull
    public final ImageView ivFirstLogo;

    @NonNull
    public final ImageView ivNext;

    /**
     * The same ShapeableImageView type requirement as ivFirstCountryLogo applies to this id.
     */
    @NonNull
    public final ShapeableImageView ivSecondCountryLogo;

    @NonNull
    public final ImageView ivSecondLogo;

    @NonNull
    public final ImageView ivStatistics;

    @NonNull
    public final TextView tvCanceled;

    @NonNull
    public final TextView tvChamp;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDateOddType;

    @NonNull
    public final TextView tvFirstTeamScore;

    @NonNull
    public final TextView tvNumber;

    /**
     * The only field typed as AppCompatTextView. The view with this id in the inflated tree must
     * be that class or a subclass, which is stricter than the plain TextView fields around it, so
     * changing its element in the layout can break bind.
     */
    @NonNull
    public final AppCompatTextView tvResult;

    @NonNull
    public final TextView tvScoreBetOnHalf;

    @NonNull
    public final TextView tvScoreColon;

    @NonNull
    public final TextView tvScoreState;

    @NonNull
    public final TextView tvScoreStateBasketball;

    @NonNull
    public final TextView tvSecondTeamScore;

    @NonNull
    public final TextView tvTeamNames;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWaitSecondHalfScoreState;

    /**
     * The X50 view types come from the app's presentation package. This binding only stores the
     * instances that inflation created and calls none of their methods, so any setup they need
     * happens in their own code or in the caller.
     */
    @NonNull
    public final X50BothScoreView vgBothScore;

    @NonNull
    public final LinearLayout vgDate;

    @NonNull
    public final X50DoubleChanceView vgDoubleChance;

    /**
     * Typed as ConstraintLayout, so the layout element with this id must be one, and callers can
     * use ConstraintLayout methods on it without a cast.
     */
    @NonNull
    public final ConstraintLayout vgScore;

    @NonNull
    public final X50ScoreView vgScoreKoefs;

    /**
     * vgScoreLeft and vgScoreRight are separate CardView references looked up by distinct ids.
     * Swapping those ids in the layout would still compile and bind without error, but each field
     * would then point at the other card.
     */
    @NonNull
    public final CardView vgScoreLeft;

    @NonNull
    public final CardView vgScoreRight;

    @NonNull
    public final X50TotalView vgTotal;

    @NonNull
    public final X50TotalOneOrTwoView vgTotalOneOrTwo;

    @NonNull
    public final LinearLayout vgWaitSecondHalf;

    /**
     * Private so that only bind creates bindings, and only after all lookups have succeeded. Many
     * parameters share the type TextView or ImageView, so the compiler cannot catch two of them
     * passed in the wrong order, and the argument list in bind must stay in exactly this order.
     * Adding a view means adding a parameter, a field, an assignment and a lookup together.
     */
    private LayoutX50EventKoefsBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView ivClose, @NonNull ShapeableImageView ivFirstCountryLogo,
            @NonNull ImageView ivFirstLogo, @NonNull ImageView ivNext,
            @NonNull ShapeableImageView ivSecondCountryLogo, @NonNull ImageView ivSecondLogo,
            @NonNull ImageView ivStatistics, @NonNull TextView tvCanceled,
            @NonNull TextView tvChamp, @NonNull TextView tvDate, @NonNull TextView tvDateOddType,
            @NonNull TextView tvFirstTeamScore, @NonNull TextView tvNumber,
            @NonNull AppCompatTextView tvResult, @NonNull TextView tvScoreBetOnHalf,
            @NonNull TextView tvScoreColon, @NonNull TextView tvScoreState,
            @NonNull TextView tvScoreStateBasketball, @NonNull TextView tvSecondTeamScore,
            @NonNull TextView tvTeamNames, @NonNull TextView tvTime,
            @NonNull TextView tvWaitSecondHalfScoreState, @NonNull X50BothScoreView vgBothScore,
            @NonNull LinearLayout vgDate, @NonNull X50DoubleChanceView vgDoubleChance,
            @NonNull ConstraintLayout vgScore, @NonNull X50ScoreView vgScoreKoefs,
            @NonNull CardView vgScoreLeft, @NonNull CardView vgScoreRight,
            @NonNull X50TotalView vgTotal, @NonNull X50TotalOneOrTwoView vgTotalOneOrTwo,
            @NonNull LinearLayout vgWaitSecondHalf) {
        // Each parameter is stored as is, without copying or wrapping, so the fields refer to the
        // live views in the tree under rootView.
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivClose = ivClose;
        this.ivFirstCountryLogo = ivFirstCountryLogo;
        this.ivFirstLogo = ivFirstLogo;
        this.ivNext = ivNext;
        this.ivSecondCountryLogo = ivSecondCountryLogo;
        this.ivSecondLogo = ivSecondLogo;
        this.ivStatistics = ivStatistics;
        this.tvCanceled = tvCanceled;
        this.tvChamp = tvChamp;
        this.tvDate = tvDate;
        this.tvDateOddType = tvDateOddType;
        this.tvFirstTeamScore = tvFirstTeamScore;
        this.tvNumber = tvNumber;
        this.tvResult = tvResult;
        this.tvScoreBetOnHalf = tvScoreBetOnHalf;
        this.tvScoreColon = tvScoreColon;
        this.tvScoreState = tvScoreState;
        this.tvScoreStateBasketball = tvScoreStateBasketball;
        this.tvSecondTeamScore = tvSecondTeamScore;
        this.tvTeamNames = tvTeamNames;
        this.tvTime = tvTime;
        this.tvWaitSecondHalfScoreState = tvWaitSecondHalfScoreState;
        this.vgBothScore = vgBothScore;
        this.vgDate = vgDate;
        this.vgDoubleChance = vgDoubleChance;
        this.vgScore = vgScore;
        this.vgScoreKoefs = vgScoreKoefs;
        this.vgScoreLeft = vgScoreLeft;
        this.vgScoreRight = vgScoreRight;
        this.vgTotal = vgTotal;
        this.vgTotalOneOrTwo = vgTotalOneOrTwo;
        this.vgWaitSecondHalf = vgWaitSecondHalf;
    }

    /**
     * Returns the same FrameLayout that was handed to bind. The return type is narrowed from
     * ViewBinding's View, so callers can use FrameLayout methods without casting; this is the view
     * to add to a parent or set as content.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's top element gets no LayoutParams from its layout_
     * attributes at this point. A later addView without explicit parameters gives it the parent's
     * defaults instead.
     */
    @NonNull
    public static LayoutX50EventKoefsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_x50_event_koefs and binds its root. root may be null only when attachToRoot
     * is false, because attaching calls root.addView on it.
     */
    @NonNull
    public static LayoutX50EventKoefsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // root is passed so the inflater can build LayoutParams for the new view from the layout's
        // layout_ attributes. Passing false makes inflate return the inflated view itself rather
        // than root, which is the view bind needs.
        View view = inflater.inflate(R.layout.layout_x50_event_koefs, root, false);
        if (attachToRoot) {
            // Attaching here, after inflation, adds the view as the last child of root and keeps
            // the LayoutParams created above.
            root.addView(view);
        }
        // The lookups in bind do not depend on attachment. When attachToRoot is true and an id is
        // missing, bind throws after the view has already been added to root.
        return bind(view);
    }

    /**
     * Binds an already inflated view tree. rootView must be a FrameLayout with every required id
     * beneath it, as the top of a tree built from this layout is. It fails fast with a
     * NullPointerException rather than returning a binding with null fields.
     */
    @NonNull
    public static LayoutX50EventKoefsBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when the block is left it holds the id whose lookup
        // returned null. It is read only on the failure path below.
        int id;
        // Every lookup is nested inside the success branch of the previous one, and only the
        // innermost branch returns. Any null result skips all deeper lookups and falls through to
        // the end of the block and on to the throw.
        missingId:
        {
            // Lookups run in field order, so only the first missing id is reported. If both
            // ivClose and tvTime were absent, the message would name ivClose, and tvTime would
            // surface only after ivClose was restored.
            id = R.id.cardView;
            // findChildViewById searches the views below rootView, not rootView itself. Its result
            // is cast to the declared local type, so a view with the right id but an incompatible
            // class throws a ClassCastException here instead of reaching the missing-id message.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.ivClose;
                ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                if (ivClose != null) {
                    id = R.id.ivFirstCountryLogo;
                    ShapeableImageView ivFirstCountryLogo = ViewBindings.findChildViewById(rootView, id);
                    if (ivFirstCountryLogo != null) {
                        id = R.id.ivFirstLogo;
                        ImageView ivFirstLogo = ViewBindings.findChildViewById(rootView, id);
                        if (ivFirstLogo != null) {
                            id = R.id.ivNext;
                            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
                            if (ivNext != null) {
                                id = R.id.ivSecondCountryLogo;
                                ShapeableImageView ivSecondCountryLogo = ViewBindings.findChildViewById(rootView, id);
                                if (ivSecondCountryLogo != null) {
                                    id = R.id.ivSecondLogo;
                                    ImageView ivSecondLogo = ViewBindings.findChildViewById(rootView, id);
                                    if (ivSecondLogo != null) {
                                        id = R.id.ivStatistics;
                                        ImageView ivStatistics = ViewBindings.findChildViewById(rootView, id);
                                        if (ivStatistics != null) {
                                            id = R.id.tvCanceled;
                                            TextView tvCanceled = ViewBindings.findChildViewById(rootView, id);
                                            if (tvCanceled != null) {
                                                id = R.id.tvChamp;
                                                TextView tvChamp = ViewBindings.findChildViewById(rootView, id);
                                                if (tvChamp != null) {
                                                    id = R.id.tvDate;
                                                    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvDate != null) {
                                                        id = R.id.tvDateOddType;
                                                        TextView tvDateOddType = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvDateOddType != null) {
                                                            id = R.id.tvFirstTeamScore;
                                                            TextView tvFirstTeamScore = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvFirstTeamScore != null) {
                                                                id = R.id.tvNumber;
                                                                TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvNumber != null) {
                                                                    id = R.id.tvResult;
                                                                    // Requires the AppCompatTextView class noted at the
                                                                    // tvResult field; a TextView of any other class with
                                                                    // this id throws on this assignment.
                                                                    AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvResult != null) {
                                                                        id = R.id.tvScoreBetOnHalf;
                                                                        TextView tvScoreBetOnHalf = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvScoreBetOnHalf != null) {
                                                                            id = R.id.tvScoreColon;
                                                                            TextView tvScoreColon = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvScoreColon != null) {
                                                                                id = R.id.tvScoreState;
                                                                                TextView tvScoreState = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvScoreState != null) {
                                                                                    id = R.id.tvScoreStateBasketball;
                                                                                    TextView tvScoreStateBasketball = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvScoreStateBasketball != null) {
                                                                                        id = R.id.tvSecondTeamScore;
                                                                                        TextView tvSecondTeamScore = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvSecondTeamScore != null) {
                                                                                            id = R.id.tvTeamNames;
                                                                                            TextView tvTeamNames = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvTeamNames != null) {
                                                                                                id = R.id.tvTime;
                                                                                                TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvTime != null) {
                                                                                                    id = R.id.tvWaitSecondHalfScoreState;
                                                                                                    TextView tvWaitSecondHalfScoreState = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvWaitSecondHalfScoreState != null) {
                                                                                                        id = R.id.vgBothScore;
                                                                                                        // From here the lookups move from text and image
                                                                                                        // views to the container and X50 views. Each is
                                                                                                        // still only found and stored, never configured, by
                                                                                                        // this class.
                                                                                                        X50BothScoreView vgBothScore = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (vgBothScore != null) {
                                                                                                            id = R.id.vgDate;
                                                                                                            LinearLayout vgDate = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (vgDate != null) {
                                                                                                                id = R.id.vgDoubleChance;
                                                                                                                X50DoubleChanceView vgDoubleChance = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (vgDoubleChance != null) {
                                                                                                                    id = R.id.vgScore;
                                                                                                                    ConstraintLayout vgScore = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (vgScore != null) {
                                                                                                                        id = R.id.vgScoreKoefs;
                                                                                                                        X50ScoreView vgScoreKoefs = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (vgScoreKoefs != null) {
                                                                                                                            id = R.id.vgScoreLeft;
                                                                                                                            CardView vgScoreLeft = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (vgScoreLeft != null) {
                                                                                                                                id = R.id.vgScoreRight;
                                                                                                                                CardView vgScoreRight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (vgScoreRight != null) {
                                                                                                                                    id = R.id.vgTotal;
                                                                                                                                    X50TotalView vgTotal = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (vgTotal != null) {
                                                                                                                                        id = R.id.vgTotalOneOrTwo;
                                                                                                                                        X50TotalOneOrTwoView vgTotalOneOrTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (vgTotalOneOrTwo != null) {
                                                                                                                                            id = R.id.vgWaitSecondHalf;
                                                                                                                                            LinearLayout vgWaitSecondHalf = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (vgWaitSecondHalf != null) {
                                                                                                                                                // Reached only when all 33 lookups have found a
                                                                                                                                                // view. The cast of rootView to FrameLayout happens
                                                                                                                                                // last, so a tree whose top is another ViewGroup
                                                                                                                                                // class passes every lookup and then throws a
                                                                                                                                                // ClassCastException here.
                                                                                                                                                return new LayoutX50EventKoefsBinding((FrameLayout) rootView, cardView,
                                                                                                                                                        ivClose, ivFirstCountryLogo, ivFirstLogo, ivNext,
                                                                                                                                                        ivSecondCountryLogo, ivSecondLogo, ivStatistics,
                                                                                                                                                        tvCanceled, tvChamp, tvDate, tvDateOddType,
                                                                                                                                                        tvFirstTeamScore, tvNumber, tvResult,
                                                                                                                                                        tvScoreBetOnHalf, tvScoreColon, tvScoreState,
                                                                                                                                                        tvScoreStateBasketball, tvSecondTeamScore, tvTeamNames, tvTime,
                                                                                                                                                        tvWaitSecondHalfScoreState, vgBothScore, vgDate,
                                                                                                                                                        vgDoubleChance, vgScore, vgScoreKoefs,
                                                                                                                                                        vgScoreLeft, vgScoreRight, vgTotal,
                                                                                                                                                        vgTotalOneOrTwo, vgWaitSecondHalf);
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
                    }
                }
            }
        }
        // Turns the integer id left by the failed lookup into its full resource name of the form
        // package:id/entry, so the message names the view, for example "Missing required view with
        // ID: <package>:id/tvTime".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so no caller ever receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
