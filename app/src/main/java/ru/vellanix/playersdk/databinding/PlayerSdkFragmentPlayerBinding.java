package ru.vellanix.playersdk.databinding;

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

import com.google.android.exoplayer2.ui.PlayerView;
import ru.vellanix.playersdk.R;
import ru.vellanix.playersdk.widget.PlayerControls;

public final class PlayerSdkFragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView artImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView notificactionText;

  @NonNull
  public final PlayerControls playerControls;

  @NonNull
  public final PlayerView playerView;

  private PlayerSdkFragmentPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView artImage, @NonNull TextView errorText, @NonNull TextView notificactionText, @NonNull PlayerControls playerControls, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.artImage = artImage;
    this.errorText = errorText;
    this.notificactionText = notificactionText;
    this.playerControls = playerControls;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSdkFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSdkFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_sdk_fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSdkFragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artImage;
      ImageView artImage = ViewBindings.findChildViewById(rootView, id);
      if (artImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.notificactionText;
      TextView notificactionText = ViewBindings.findChildViewById(rootView, id);
      if (notificactionText == null) {
        break missingId;
      }

      id = R.id.playerControls;
      PlayerControls playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new PlayerSdkFragmentPlayerBinding((FrameLayout) rootView, artImage, errorText, notificactionText, playerControls, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
