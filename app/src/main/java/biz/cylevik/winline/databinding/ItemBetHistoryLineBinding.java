package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemBetHistoryLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBetStatus;

  @NonNull
  public final ImageView ivLiveEvent;

  @NonNull
  public final ImageView ivSportIcon;

  @NonNull
  public final ImageView ivTopCornerLeft;

  @NonNull
  public final ImageView ivTopCornerRight;

  @NonNull
  public final TextView tvChampionshipTitle;

  @NonNull
  public final TextView tvClearScore;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvOutcome;

  @NonNull
  public final TextView tvOutcomeDescription;

  @NonNull
  public final TextView tvTeamTitles;

  private ItemBetHistoryLineBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBetStatus, @NonNull ImageView ivLiveEvent, @NonNull ImageView ivSportIcon, @NonNull ImageView ivTopCornerLeft, @NonNull ImageView ivTopCornerRight, @NonNull TextView tvChampionshipTitle, @NonNull TextView tvClearScore, @NonNull TextView tvKoef, @NonNull TextView tvOutcome, @NonNull TextView tvOutcomeDescription, @NonNull TextView tvTeamTitles) {
    this.rootView = rootView;
    this.ivBetStatus = ivBetStatus;
    this.ivLiveEvent = ivLiveEvent;
    this.ivSportIcon = ivSportIcon;
    this.ivTopCornerLeft = ivTopCornerLeft;
    this.ivTopCornerRight = ivTopCornerRight;
    this.tvChampionshipTitle = tvChampionshipTitle;
    this.tvClearScore = tvClearScore;
    this.tvKoef = tvKoef;
    this.tvOutcome = tvOutcome;
    this.tvOutcomeDescription = tvOutcomeDescription;
    this.tvTeamTitles = tvTeamTitles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetHistoryLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetHistoryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bet_history_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetHistoryLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBetStatus;
      ImageView ivBetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBetStatus == null) {
        break missingId;
      }

      id = R.id.ivLiveEvent;
      ImageView ivLiveEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveEvent == null) {
        break missingId;
      }

      id = R.id.ivSportIcon;
      ImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.ivTopCornerLeft;
      ImageView ivTopCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivTopCornerRight;
      ImageView ivTopCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerRight == null) {
        break missingId;
      }

      id = R.id.tvChampionshipTitle;
      TextView tvChampionshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChampionshipTitle == null) {
        break missingId;
      }

      id = R.id.tvClearScore;
      TextView tvClearScore = ViewBindings.findChildViewById(rootView, id);
      if (tvClearScore == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.tvOutcome;
      TextView tvOutcome = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcome == null) {
        break missingId;
      }

      id = R.id.tvOutcomeDescription;
      TextView tvOutcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcomeDescription == null) {
        break missingId;
      }

      id = R.id.tvTeamTitles;
      TextView tvTeamTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitles == null) {
        break missingId;
      }

      return new ItemBetHistoryLineBinding((FrameLayout) rootView, ivBetStatus, ivLiveEvent, ivSportIcon, ivTopCornerLeft, ivTopCornerRight, tvChampionshipTitle, tvClearScore, tvKoef, tvOutcome, tvOutcomeDescription, tvTeamTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
