/*
 * Binds the prematch event header layout, whose LinearLayout root holds an EventDetailedInfoView,
 * team icons and names, date and time texts, a tour-title block and a video-broadcast row. inflate
 * creates the tree from the layout resource and calls bind. bind resolves the fourteen child
 * fields one by one, reuses the root as prematchScrollData, and builds the binding only after
 * every lookup has succeeded. Any missing child turns into one exception that names its resource
 * ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView;

public final class LayoutPrematchEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EventDetailedInfoView, so the layout must declare exactly that class, or a subclass,
   * under this ID.
   */
  @NonNull
  public final EventDetailedInfoView edInfoView;

  @NonNull
  public final ImageView ivIconTeam1;

  @NonNull
  public final ImageView ivIconTeam2;

  @NonNull
  public final ImageView ivTranslationIcon;

  /**
   * Same object as rootView. bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout prematchScrollData;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvMainTeamNames;

  @NonNull
  public final TextView tvSecondTeam;

  @NonNull
  public final TextView tvTime;

  /**
   * A FrameLayout container, not a TextView. The title text itself is in tvTourTitlesText.
   */
  @NonNull
  public final FrameLayout tvTourTitles;

  @NonNull
  public final TextView tvTourTitlesText;

  @NonNull
  public final TextView tvTranslationText;

  @NonNull
  public final LinearLayout vgVideoBroadcast;

  private LayoutPrematchEventBinding(@NonNull LinearLayout rootView,
      @NonNull EventDetailedInfoView edInfoView, @NonNull ImageView ivIconTeam1,
      @NonNull ImageView ivIconTeam2, @NonNull ImageView ivTranslationIcon,
      @NonNull LinearLayout prematchScrollData, @NonNull TextView tvDate,
      @NonNull TextView tvFirstTeam, @NonNull TextView tvMainTeamNames,
      @NonNull TextView tvSecondTeam, @NonNull TextView tvTime, @NonNull FrameLayout tvTourTitles,
      @NonNull TextView tvTourTitlesText, @NonNull TextView tvTranslationText,
      @NonNull LinearLayout vgVideoBroadcast) {
    this.rootView = rootView;
    this.edInfoView = edInfoView;
    this.ivIconTeam1 = ivIconTeam1;
    this.ivIconTeam2 = ivIconTeam2;
    this.ivTranslationIcon = ivTranslationIcon;
    this.prematchScrollData = prematchScrollData;
    this.tvDate = tvDate;
    this.tvFirstTeam = tvFirstTeam;
    this.tvMainTeamNames = tvMainTeamNames;
    this.tvSecondTeam = tvSecondTeam;
    this.tvTime = tvTime;
    this.tvTourTitles = tvTourTitles;
    this.tvTourTitlesText = tvTourTitlesText;
    this.tvTranslationText = tvTranslationText;
    this.vgVideoBroadcast = vgVideoBroadcast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrematchEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrematchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens only through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_prematch_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrematchEventBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can name
    // whichever view was missing.
    int id;
    missingId: {
      id = R.id.edInfoView;
      EventDetailedInfoView edInfoView = ViewBindings.findChildViewById(rootView, id);
      if (edInfoView == null) {
        break missingId;
      }

      id = R.id.ivIconTeam1;
      ImageView ivIconTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTeam1 == null) {
        break missingId;
      }

      id = R.id.ivIconTeam2;
      ImageView ivIconTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTeam2 == null) {
        break missingId;
      }

      id = R.id.ivTranslationIcon;
      ImageView ivTranslationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslationIcon == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so it is cast. A non-LinearLayout root
      // throws ClassCastException here, before tvDate is looked up.
      LinearLayout prematchScrollData = (LinearLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFirstTeam;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tvMainTeamNames;
      TextView tvMainTeamNames = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTeamNames == null) {
        break missingId;
      }

      id = R.id.tvSecondTeam;
      TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeam == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTourTitles;
      // A view found under this ID that is not a FrameLayout throws ClassCastException on
      // assignment, not the missing-view exception.
      FrameLayout tvTourTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitles == null) {
        break missingId;
      }

      id = R.id.tvTourTitlesText;
      TextView tvTourTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitlesText == null) {
        break missingId;
      }

      id = R.id.tvTranslationText;
      TextView tvTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationText == null) {
        break missingId;
      }

      id = R.id.vgVideoBroadcast;
      LinearLayout vgVideoBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoBroadcast == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share the type
      // TextView, so swapping two of them would still compile but bind the wrong views.
      return new LayoutPrematchEventBinding((LinearLayout) rootView, edInfoView, ivIconTeam1,
          ivIconTeam2, ivTranslationIcon, prematchScrollData, tvDate, tvFirstTeam, tvMainTeamNames,
          tvSecondTeam, tvTime, tvTourTitles, tvTourTitlesText, tvTranslationText,
          vgVideoBroadcast);
    }
    // Example: if every view up to tvTime is found but tvTourTitles is absent, id is
    // R.id.tvTourTitles, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
