/*
 * Binds the views of the item_match_day_extended_live layout to typed fields, so callers can reach
 * them without repeated lookups. The static inflate methods build the view tree from the layout
 * and pass its top view to bind. bind finds each required descendant by id, stops with a
 * NullPointerException naming the first id it cannot find, and hands every view to the private
 * constructor. Two included sub-layouts are wrapped in their own binding objects. An instance
 * holds only final references, so it reflects one inflated tree; a different tree needs a new call
 * to inflate or bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineMatchDayView;

/**
 * View binding for {@code res/layout/item_match_day_extended_live.xml}.
 */
public final class ItemMatchDayExtendedLiveBinding implements ViewBinding {

    /**
     * Top view of the inflated layout. bind casts the view it receives to SwipeLayout, so this is
     * the same object passed to bind and the same reference as swipeLayout.
     */
    private final SwipeLayout rootView;

    /**
     * Nested binding for an included sub-layout, built by calling that binding's own bind on the
     * include's top view. Views inside the include are reached through this object's fields rather
     * than through this class.
     */
    public final LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam;
    /**
     * Also a nested binding, built the same way from the view found under its include id. The
     * field name and the binding class name differ, so only the include id ties this field to the
     * layout.
     */
    public final LayoutIncludeRplFactsBinding incContentNewsInEventDetail;
    public final AppCompatImageView ivBackground;
    public final EmptyLineMatchDayView vEmptyLine;
    public final CardView vgCardView;
    public final ConstraintLayout vgContent;
    public final FrameLayout vgInFavorite;
    public final FrameLayout vgLines;
    public final ImageButton swipeBtnFav;
    public final AppCompatTextView tvMainTeamNames;
    public final AppCompatTextView tvMatchDay;
    public final ImageView ivInFavorite;
    public final LinearLayout vgLinesContainer;
    public final LinearLayout vgTime;
    public final TextView tvTime;
    public final AppCompatImageView ivVideo;
    public final AppCompatImageView ivVideoChannel;
    public final LinearLayout vgIconsWithChannels;
    public final TextView tvScoreTeam1;
    public final TextView tvScoreDelimiter;
    public final TextView tvScoreTeam2;
    public final TextView tvScoreByPeriodsText;
    /**
     * Declared as ImageView despite its prefix, as is tvPlayerWin2. The layout must supply an
     * ImageView under this id, because bind assigns the looked-up view to this type and a view of
     * another class fails there with ClassCastException.
     */
    public final ImageView tvPlayerWin1;
    public final ImageView tvPlayerWin2;
    public final LinearLayout vgIcons;
    public final ImageView ivIconTeam1;
    public final ImageView ivIconTeam2;
    public final LinearLayout llBottomInfo;
    public final AppCompatTextView tvTourTitlesText;
    public final AppCompatTextView tvChannels;
    public final FrameLayout flFightLive;
    public final FrameLayout vgRoot;
    /**
     * ConstraintLayout Group helpers draw nothing themselves and toggle the visibility of the
     * views they reference as a set. Which views belong to each group is decided in the layout,
     * not here.
     */
    public final Group groupFight;
    public final Group groupDefault;
    /**
     * Same object as rootView and the value getRoot returns; it is kept as a separate field so the
     * swipe container can be reached under its own name.
     */
    public final SwipeLayout swipeLayout;
    public final TextView tvFightRound;
    public final TextView tvFightLiveText;
    public final TextView tvFightVS;
    public final ImageView ivImagePrematchTeam1Background;
    public final ImageView ivImagePrematchTeam2Background;

    /**
     * Private, so instances come only from bind, after every view has been checked for null. The
     * parameters run in alphabetical order, unlike the field declarations, and many share a type
     * (TextView, ImageView, LinearLayout, FrameLayout). A swapped pair at the call site would
     * therefore still compile while wiring the wrong view to a field.
     */
    private ItemMatchDayExtendedLiveBinding(SwipeLayout rootView,
                                            FrameLayout flFightLive,
                                            Group groupDefault,
                                            Group groupFight,
                                            LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam,
                                            LayoutIncludeRplFactsBinding incContentNewsInEventDetail,
                                            AppCompatImageView ivBackground,
                                            ImageView ivIconTeam1,
                                            ImageView ivIconTeam2,
                                            ImageView ivImagePrematchTeam1Background,
                                            ImageView ivImagePrematchTeam2Background,
                                            ImageView ivInFavorite,
                                            AppCompatImageView ivVideo,
                                            AppCompatImageView ivVideoChannel,
                                            LinearLayout llBottomInfo,
                                            ImageButton swipeBtnFav,
                                            SwipeLayout swipeLayout,
                                            AppCompatTextView tvChannels,
                                            TextView tvFightLiveText,
                                            TextView tvFightRound,
                                            TextView tvFightVS,
                                            AppCompatTextView tvMainTeamNames,
                                            AppCompatTextView tvMatchDay,
                                            ImageView tvPlayerWin1,
                                            ImageView tvPlayerWin2,
                                            TextView tvScoreByPeriodsText,
                                            TextView tvScoreDelimiter,
                                            TextView tvScoreTeam1,
                                            TextView tvScoreTeam2,
                                            TextView tvTime,
                                            AppCompatTextView tvTourTitlesText,
                                            EmptyLineMatchDayView vEmptyLine,
                                            CardView vgCardView,
                                            ConstraintLayout vgContent,
                                            LinearLayout vgIcons,
                                            LinearLayout vgIconsWithChannels,
                                            FrameLayout vgInFavorite,
                                            FrameLayout vgLines,
                                            LinearLayout vgLinesContainer,
                                            FrameLayout vgRoot,
                                            LinearLayout vgTime) {
        // Plain assignments with no checks; the non-null state of every field depends entirely on
        // the checks in bind.
        this.rootView = rootView;
        this.flFightLive = flFightLive;
        this.groupDefault = groupDefault;
        this.groupFight = groupFight;
        this.incAdditionalFavTeam = incAdditionalFavTeam;
        this.incContentNewsInEventDetail = incContentNewsInEventDetail;
        this.ivBackground = ivBackground;
        this.ivIconTeam1 = ivIconTeam1;
        this.ivIconTeam2 = ivIconTeam2;
        this.ivImagePrematchTeam1Background = ivImagePrematchTeam1Background;
        this.ivImagePrematchTeam2Background = ivImagePrematchTeam2Background;
        this.ivInFavorite = ivInFavorite;
        this.ivVideo = ivVideo;
        this.ivVideoChannel = ivVideoChannel;
        this.llBottomInfo = llBottomInfo;
        this.swipeBtnFav = swipeBtnFav;
        this.swipeLayout = swipeLayout;
        this.tvChannels = tvChannels;
        this.tvFightLiveText = tvFightLiveText;
        this.tvFightRound = tvFightRound;
        this.tvFightVS = tvFightVS;
        this.tvMainTeamNames = tvMainTeamNames;
        this.tvMatchDay = tvMatchDay;
        this.tvPlayerWin1 = tvPlayerWin1;
        this.tvPlayerWin2 = tvPlayerWin2;
        this.tvScoreByPeriodsText = tvScoreByPeriodsText;
        this.tvScoreDelimiter = tvScoreDelimiter;
        this.tvScoreTeam1 = tvScoreTeam1;
        this.tvScoreTeam2 = tvScoreTeam2;
        this.tvTime = tvTime;
        this.tvTourTitlesText = tvTourTitlesText;
        this.vEmptyLine = vEmptyLine;
        this.vgCardView = vgCardView;
        this.vgContent = vgContent;
        this.vgIcons = vgIcons;
        this.vgIconsWithChannels = vgIconsWithChannels;
        this.vgInFavorite = vgInFavorite;
        this.vgLines = vgLines;
        this.vgLinesContainer = vgLinesContainer;
        this.vgRoot = vgRoot;
        this.vgTime = vgTime;
    }

    @NonNull
    @Override
    public SwipeLayout getRoot() {
        // Returns the same SwipeLayout on every call; this is the view a caller places into a
        // hierarchy when inflate did not attach it.
        return rootView;
    }

    @NonNull
    public static ItemMatchDayExtendedLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build LayoutParams from, so the root
        // keeps only what the layout itself declares until it is added somewhere. Attaching is
        // impossible without a parent, which is why false is passed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMatchDayExtendedLiveBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asked to attach, so the
        // inflater returns the layout's own top view rather than parent. A non-null parent still
        // supplies LayoutParams of its type.
        View root = inflater.inflate(R.layout.item_match_day_extended_live, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true, parent must be
        // non-null because it is dereferenced here; with false, the caller must add the root
        // itself later.
        if (attachToParent) parent.addView(root);
        // bind runs after any attach, so if a required view is missing, the exception surfaces
        // only after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree that uses the same ids, not only one made by inflate. Lookups run in
     * a fixed order and stop at the first absent id; a view of the wrong class under an id throws
     * ClassCastException at its assignment instead.
     */
    @NonNull
    public static ItemMatchDayExtendedLiveBinding bind(@NonNull View root) {
        // id is set before each lookup and passed to missing, so the exception names the view that
        // failed. When adding a view, keep the assignment and the lookup on the same constant.
        int id = R.id.flFightLive;
        // ViewBindings.findChildViewById searches the descendants of root, not root itself, and
        // returns null when nothing matches.
        FrameLayout flFightLive = ViewBindings.findChildViewById(root, R.id.flFightLive);
        if (flFightLive == null) throw missing(root, id);
        id = R.id.groupDefault;
        Group groupDefault = ViewBindings.findChildViewById(root, R.id.groupDefault);
        if (groupDefault == null) throw missing(root, id);
        id = R.id.groupFight;
        Group groupFight = ViewBindings.findChildViewById(root, R.id.groupFight);
        if (groupFight == null) throw missing(root, id);
        id = R.id.incAdditionalFavTeam;
        // For an include, the id resolves to the included layout's top view. The children of that
        // view are then looked up by the nested binding's bind, not here.
        View incAdditionalFavTeamRoot = ViewBindings.findChildViewById(root, R.id.incAdditionalFavTeam);
        if (incAdditionalFavTeamRoot == null) throw missing(root, id);
        LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam =
                LayoutIncludeAdditionalFavTeamBinding.bind(incAdditionalFavTeamRoot);
        id = R.id.incContentNewsInEventDetail;
        View incContentNewsInEventDetailRoot = ViewBindings.findChildViewById(root, R.id.incContentNewsInEventDetail);
        if (incContentNewsInEventDetailRoot == null) throw missing(root, id);
        LayoutIncludeRplFactsBinding incContentNewsInEventDetail =
                LayoutIncludeRplFactsBinding.bind(incContentNewsInEventDetailRoot);
        id = R.id.ivBackground;
        AppCompatImageView ivBackground = ViewBindings.findChildViewById(root, R.id.ivBackground);
        if (ivBackground == null) throw missing(root, id);
        id = R.id.ivIconTeam1;
        ImageView ivIconTeam1 = ViewBindings.findChildViewById(root, R.id.ivIconTeam1);
        if (ivIconTeam1 == null) throw missing(root, id);
        id = R.id.ivIconTeam2;
        ImageView ivIconTeam2 = ViewBindings.findChildViewById(root, R.id.ivIconTeam2);
        if (ivIconTeam2 == null) throw missing(root, id);
        id = R.id.ivImagePrematchTeam1Background;
        ImageView ivImagePrematchTeam1Background =
                ViewBindings.findChildViewById(root, R.id.ivImagePrematchTeam1Background);
        if (ivImagePrematchTeam1Background == null) throw missing(root, id);
        id = R.id.ivImagePrematchTeam2Background;
        ImageView ivImagePrematchTeam2Background =
                ViewBindings.findChildViewById(root, R.id.ivImagePrematchTeam2Background);
        if (ivImagePrematchTeam2Background == null) throw missing(root, id);
        id = R.id.ivInFavorite;
        ImageView ivInFavorite = ViewBindings.findChildViewById(root, R.id.ivInFavorite);
        if (ivInFavorite == null) throw missing(root, id);
        id = R.id.ivVideo;
        AppCompatImageView ivVideo = ViewBindings.findChildViewById(root, R.id.ivVideo);
        if (ivVideo == null) throw missing(root, id);
        id = R.id.ivVideoChannel;
        AppCompatImageView ivVideoChannel = ViewBindings.findChildViewById(root, R.id.ivVideoChannel);
        if (ivVideoChannel == null) throw missing(root, id);
        id = R.id.llBottomInfo;
        LinearLayout llBottomInfo = ViewBindings.findChildViewById(root, R.id.llBottomInfo);
        if (llBottomInfo == null) throw missing(root, id);
        id = R.id.swipeBtnFav;
        ImageButton swipeBtnFav = ViewBindings.findChildViewById(root, R.id.swipeBtnFav);
        if (swipeBtnFav == null) throw missing(root, id);
        // The root is not looked up by id, since the descendant search would not find it; it is
        // cast directly instead. If bind is handed a view that is not a SwipeLayout, this cast
        // throws ClassCastException before the remaining ids are checked.
        SwipeLayout swipeLayout = (SwipeLayout) root;
        id = R.id.tvChannels;
        AppCompatTextView tvChannels = ViewBindings.findChildViewById(root, R.id.tvChannels);
        if (tvChannels == null) throw missing(root, id);
        id = R.id.tvFightLiveText;
        TextView tvFightLiveText = ViewBindings.findChildViewById(root, R.id.tvFightLiveText);
        if (tvFightLiveText == null) throw missing(root, id);
        id = R.id.tvFightRound;
        TextView tvFightRound = ViewBindings.findChildViewById(root, R.id.tvFightRound);
        if (tvFightRound == null) throw missing(root, id);
        id = R.id.tvFightVS;
        TextView tvFightVS = ViewBindings.findChildViewById(root, R.id.tvFightVS);
        if (tvFightVS == null) throw missing(root, id);
        id = R.id.tvMainTeamNames;
        AppCompatTextView tvMainTeamNames = ViewBindings.findChildViewById(root, R.id.tvMainTeamNames);
        if (tvMainTeamNames == null) throw missing(root, id);
        id = R.id.tvMatchDay;
        AppCompatTextView tvMatchDay = ViewBindings.findChildViewById(root, R.id.tvMatchDay);
        if (tvMatchDay == null) throw missing(root, id);
        id = R.id.tvPlayerWin1;
        ImageView tvPlayerWin1 = ViewBindings.findChildViewById(root, R.id.tvPlayerWin1);
        if (tvPlayerWin1 == null) throw missing(root, id);
        id = R.id.tvPlayerWin2;
        ImageView tvPlayerWin2 = ViewBindings.findChildViewById(root, R.id.tvPlayerWin2);
        if (tvPlayerWin2 == null) throw missing(root, id);
        id = R.id.tvScoreByPeriodsText;
        TextView tvScoreByPeriodsText = ViewBindings.findChildViewById(root, R.id.tvScoreByPeriodsText);
        if (tvScoreByPeriodsText == null) throw missing(root, id);
        id = R.id.tvScoreDelimiter;
        TextView tvScoreDelimiter = ViewBindings.findChildViewById(root, R.id.tvScoreDelimiter);
        if (tvScoreDelimiter == null) throw missing(root, id);
        id = R.id.tvScoreTeam1;
        TextView tvScoreTeam1 = ViewBindings.findChildViewById(root, R.id.tvScoreTeam1);
        if (tvScoreTeam1 == null) throw missing(root, id);
        id = R.id.tvScoreTeam2;
        TextView tvScoreTeam2 = ViewBindings.findChildViewById(root, R.id.tvScoreTeam2);
        if (tvScoreTeam2 == null) throw missing(root, id);
        id = R.id.tvTime;
        TextView tvTime = ViewBindings.findChildViewById(root, R.id.tvTime);
        if (tvTime == null) throw missing(root, id);
        id = R.id.tvTourTitlesText;
        AppCompatTextView tvTourTitlesText = ViewBindings.findChildViewById(root, R.id.tvTourTitlesText);
        if (tvTourTitlesText == null) throw missing(root, id);
        id = R.id.vEmptyLine;
        // A custom view class from the presentation package. The layout must declare this class,
        // or a subclass of it, under vEmptyLine for the assignment to succeed.
        EmptyLineMatchDayView vEmptyLine = ViewBindings.findChildViewById(root, R.id.vEmptyLine);
        if (vEmptyLine == null) throw missing(root, id);
        id = R.id.vgCardView;
        CardView vgCardView = ViewBindings.findChildViewById(root, R.id.vgCardView);
        if (vgCardView == null) throw missing(root, id);
        id = R.id.vgContent;
        ConstraintLayout vgContent = ViewBindings.findChildViewById(root, R.id.vgContent);
        if (vgContent == null) throw missing(root, id);
        id = R.id.vgIcons;
        LinearLayout vgIcons = ViewBindings.findChildViewById(root, R.id.vgIcons);
        if (vgIcons == null) throw missing(root, id);
        id = R.id.vgIconsWithChannels;
        LinearLayout vgIconsWithChannels = ViewBindings.findChildViewById(root, R.id.vgIconsWithChannels);
        if (vgIconsWithChannels == null) throw missing(root, id);
        id = R.id.vgInFavorite;
        FrameLayout vgInFavorite = ViewBindings.findChildViewById(root, R.id.vgInFavorite);
        if (vgInFavorite == null) throw missing(root, id);
        id = R.id.vgLines;
        FrameLayout vgLines = ViewBindings.findChildViewById(root, R.id.vgLines);
        if (vgLines == null) throw missing(root, id);
        id = R.id.vgLinesContainer;
        LinearLayout vgLinesContainer = ViewBindings.findChildViewById(root, R.id.vgLinesContainer);
        if (vgLinesContainer == null) throw missing(root, id);
        id = R.id.vgRoot;
        FrameLayout vgRoot = ViewBindings.findChildViewById(root, R.id.vgRoot);
        if (vgRoot == null) throw missing(root, id);
        id = R.id.vgTime;
        LinearLayout vgTime = ViewBindings.findChildViewById(root, R.id.vgTime);
        if (vgTime == null) throw missing(root, id);

        // The root is cast again rather than reusing swipeLayout, so the first argument and
        // swipeLayout are the same object. Arguments are positional and must follow the
        // constructor's parameter order exactly.
        return new ItemMatchDayExtendedLiveBinding((SwipeLayout) root,
                flFightLive, groupDefault, groupFight,
                incAdditionalFavTeam, incContentNewsInEventDetail, ivBackground,
                ivIconTeam1, ivIconTeam2, ivImagePrematchTeam1Background,
                ivImagePrematchTeam2Background, ivInFavorite, ivVideo, ivVideoChannel,
                llBottomInfo, swipeBtnFav, swipeLayout, tvChannels, tvFightLiveText,
                tvFightRound, tvFightVS, tvMainTeamNames, tvMatchDay, tvPlayerWin1,
                tvPlayerWin2, tvScoreByPeriodsText, tvScoreDelimiter, tvScoreTeam1,
                tvScoreTeam2, tvTime, tvTourTitlesText, vEmptyLine, vgCardView,
                vgContent, vgIcons, vgIconsWithChannels, vgInFavorite, vgLines,
                vgLinesContainer, vgRoot, vgTime);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName yields the full package:type/entry form of the id, so the message points
        // to the exact view declaration to look for in the layout. This method returns the
        // exception and each caller throws it.
        return new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
