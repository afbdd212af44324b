/*
 * Inflates the fragment_profile_support layout, or takes a root that is already inflated, and
 * looks up each of its required views by id once. It then holds them in final fields, so callers
 * reach views directly instead of searching the tree each time. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. bind checks the ids in a fixed
 * order and stops at the first absent one with a NullPointerException, so a returned instance
 * never holds a null view. The included toolbar is wrapped in its own nested binding rather than
 * kept as a bare view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentProfileSupportBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts whatever root it receives to
   * RelativeLayout, so binding a view tree whose root is another class fails with
   * ClassCastException after every child was found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final FrameLayout flChatToolbar;

  /**
   * Holds a nested binding, not a view: bind finds the included layout's root by the incToolbar id
   * and passes it to that binding's own bind, so the toolbar's children are reached as
   * incToolbar.<field>.
   */
  @NonNull
  public final ContentToolbarWithCenterTitleBinding incToolbar;

  @NonNull
  public final ImageView ivIndicatorChat;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCopyToBuffer;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvDigitsLogin;

  @NonNull
  public final TextView tvDownloadApp;

  @NonNull
  public final TextView tvFirebaseToken;

  @NonNull
  public final TextView tvHardwareId;

  @NonNull
  public final TextView tvHardwareIdValue;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvManufacturer;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvOsVersion;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSupportEmail;

  @NonNull
  public final TextView tvSupportNumber;

  @NonNull
  public final TextView tvTitleCurrentVersion;

  @NonNull
  public final TextView tvTitleDigitsLogin;

  @NonNull
  public final TextView tvTitleLogin;

  @NonNull
  public final TextView tvTitleManufacturer;

  @NonNull
  public final TextView tvTitleModel;

  @NonNull
  public final TextView tvTitleOsVersion;

  @NonNull
  public final LinearLayout vgAvailableNewVersion;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * The scroll container and the LinearLayout and ConstraintLayout fields are bound as their
   * concrete classes. Changing a view's class in the layout without changing the type here makes
   * the matching lookup in bind throw ClassCastException.
   */
  @NonNull
  public final ScrollView vgScrollContent;

  @NonNull
  public final ConstraintLayout vgSupportInfo;

  /**
   * Private and only called from bind after every lookup succeeded, so each argument is non-null.
   * It only stores references and does no further checks.
   */
  private FragmentProfileSupportBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnChat,
      @NonNull FrameLayout flChatToolbar, @NonNull ContentToolbarWithCenterTitleBinding incToolbar,
      @NonNull ImageView ivIndicatorChat, @NonNull View statusBar,
      @NonNull TextView tvCopyToBuffer, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvDigitsLogin, @NonNull TextView tvDownloadApp,
      @NonNull TextView tvFirebaseToken, @NonNull TextView tvHardwareId,
      @NonNull TextView tvHardwareIdValue, @NonNull TextView tvLogin,
      @NonNull TextView tvManufacturer, @NonNull TextView tvMarketName, @NonNull TextView tvModel,
      @NonNull TextView tvOsVersion, @NonNull TextView tvServer, @NonNull TextView tvServerName,
      @NonNull TextView tvSource, @NonNull TextView tvSupportEmail,
      @NonNull TextView tvSupportNumber, @NonNull TextView tvTitleCurrentVersion,
      @NonNull TextView tvTitleDigitsLogin, @NonNull TextView tvTitleLogin,
      @NonNull TextView tvTitleManufacturer, @NonNull TextView tvTitleModel,
      @NonNull TextView tvTitleOsVersion, @NonNull LinearLayout vgAvailableNewVersion,
      @NonNull LinearLayout vgContent, @NonNull ScrollView vgScrollContent,
      @NonNull ConstraintLayout vgSupportInfo) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.flChatToolbar = flChatToolbar;
    this.incToolbar = incToolbar;
    this.ivIndicatorChat = ivIndicatorChat;
    this.statusBar = statusBar;
    this.tvCopyToBuffer = tvCopyToBuffer;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDigitsLogin = tvDigitsLogin;
    this.tvDownloadApp = tvDownloadApp;
    this.tvFirebaseToken = tvFirebaseToken;
    this.tvHardwareId = tvHardwareId;
    this.tvHardwareIdValue = tvHardwareIdValue;
    this.tvLogin = tvLogin;
    this.tvManufacturer = tvManufacturer;
    this.tvMarketName = tvMarketName;
    this.tvModel = tvModel;
    this.tvOsVersion = tvOsVersion;
    this.tvServer = tvServer;
    this.tvServerName = tvServerName;
    this.tvSource = tvSource;
    this.tvSupportEmail = tvSupportEmail;
    this.tvSupportNumber = tvSupportNumber;
    this.tvTitleCurrentVersion = tvTitleCurrentVersion;
    this.tvTitleDigitsLogin = tvTitleDigitsLogin;
    this.tvTitleLogin = tvTitleLogin;
    this.tvTitleManufacturer = tvTitleManufacturer;
    this.tvTitleModel = tvTitleModel;
    this.tvTitleOsVersion = tvTitleOsVersion;
    this.vgAvailableNewVersion = vgAvailableNewVersion;
    this.vgContent = vgContent;
    this.vgScrollContent = vgScrollContent;
    this.vgSupportInfo = vgSupportInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater builds matching LayoutParams. The false keeps it
    // from attaching, so the root, not the parent, is what comes back and what bind gets.
    View root = inflater.inflate(R.layout.fragment_profile_support, parent, false);
    // Attaching by hand after inflation keeps a single path: the same root view is bound whether
    // it was attached or not.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id still throws even when the root is already
    // in the parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so the label's exit leaves id naming the view
      // that was not found. For example, if tvLogin is absent, the lookups before it succeed, id
      // equals R.id.tvLogin, and the loop over later views never runs.
      id = R.id.btnChat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.flChatToolbar;
      FrameLayout flChatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flChatToolbar == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // The include is first found as a plain View by its include id, then handed to the nested
      // bind below. Only the included root's id is checked here.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A view missing inside the toolbar is
      // therefore reported by ContentToolbarWithCenterTitleBinding.bind with its own exception,
      // even if a later view in this layout, such as ivIndicatorChat, is also absent.
      ContentToolbarWithCenterTitleBinding binding_incToolbar = ContentToolbarWithCenterTitleBinding.bind(incToolbar);

      id = R.id.ivIndicatorChat;
      ImageView ivIndicatorChat = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorChat == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // Looked up as View, so any view class with this id is accepted.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvCopyToBuffer;
      TextView tvCopyToBuffer = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyToBuffer == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvDigitsLogin;
      TextView tvDigitsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitsLogin == null) {
        break missingId;
      }

      id = R.id.tvDownloadApp;
      TextView tvDownloadApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadApp == null) {
        break missingId;
      }

      id = R.id.tvFirebaseToken;
      TextView tvFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseToken == null) {
        break missingId;
      }

      id = R.id.tvHardwareId;
      TextView tvHardwareId = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareId == null) {
        break missingId;
      }

      id = R.id.tvHardwareIdValue;
      TextView tvHardwareIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareIdValue == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvManufacturer;
      TextView tvManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tvMarketName;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvOsVersion;
      TextView tvOsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOsVersion == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvSupportEmail;
      TextView tvSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportEmail == null) {
        break missingId;
      }

      id = R.id.tvSupportNumber;
      TextView tvSupportNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportNumber == null) {
        break missingId;
      }

      id = R.id.tvTitleCurrentVersion;
      TextView tvTitleCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvTitleDigitsLogin;
      TextView tvTitleDigitsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDigitsLogin == null) {
        break missingId;
      }

      id = R.id.tvTitleLogin;
      TextView tvTitleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLogin == null) {
        break missingId;
      }

      id = R.id.tvTitleManufacturer;
      TextView tvTitleManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleManufacturer == null) {
        break missingId;
      }

      id = R.id.tvTitleModel;
      TextView tvTitleModel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleModel == null) {
        break missingId;
      }

      id = R.id.tvTitleOsVersion;
      TextView tvTitleOsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOsVersion == null) {
        break missingId;
      }

      id = R.id.vgAvailableNewVersion;
      LinearLayout vgAvailableNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (vgAvailableNewVersion == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgScrollContent;
      ScrollView vgScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (vgScrollContent == null) {
        break missingId;
      }

      id = R.id.vgSupportInfo;
      ConstraintLayout vgSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgSupportInfo == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The arguments follow the constructor's
      // parameter order, which matches the field order rather than the lookup order. Adding a view
      // means a new lookup, parameter, field and argument in step.
      return new FragmentProfileSupportBinding((RelativeLayout) rootView, btnChat, flChatToolbar,
          binding_incToolbar, ivIndicatorChat, statusBar, tvCopyToBuffer, tvCurrentVersion,
          tvDigitsLogin, tvDownloadApp, tvFirebaseToken, tvHardwareId, tvHardwareIdValue, tvLogin,
          tvManufacturer, tvMarketName, tvModel, tvOsVersion, tvServer, tvServerName, tvSource,
          tvSupportEmail, tvSupportNumber, tvTitleCurrentVersion, tvTitleDigitsLogin,
          tvTitleLogin, tvTitleManufacturer, tvTitleModel, tvTitleOsVersion, vgAvailableNewVersion,
          vgContent, vgScrollContent, vgSupportInfo);
    }
    // Only reached by breaking out of the labeled block. getResourceName turns the stored int into
    // the resource's full name, of the form package:id/name, for example one ending in id/tvLogin.
    // The lookup uses the root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers cannot receive a partly bound object. The message
    // names only the first missing id in the lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
