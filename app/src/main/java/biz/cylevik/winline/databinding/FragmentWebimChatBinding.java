/*
 * Binds the fragment_webim_chat layout: a RelativeLayout root with twenty-five required children
 * covering a message list, an input row, reply and sync panels, loaders and an included toolbar.
 * Both inflate overloads inflate without attaching, optionally add the root to the parent, then
 * call bind. bind resolves the ids in a fixed order, builds the nested toolbar binding along the
 * way and passes all results to the private constructor. The first absent id stops everything and
 * is reported by name, so at most one missing view is named per failure.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentWebimChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are camel-case forms of the ids, so bottomContainer reads R.id.bottom_container,
   * chatRecyclerView reads R.id.chat_recycler_view and quoteId reads R.id.quote_Id.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ConstraintLayout constLaySyncMessage;

  /**
   * Typed as the Material FloatingActionButton, so the layout view under R.id.downButton must be
   * that class or a subclass.
   */
  @NonNull
  public final FloatingActionButton downButton;

  @NonNull
  public final EditText editTextChatMessage;

  @NonNull
  public final ImageButton imageButtonAcceptChanges;

  @NonNull
  public final ImageButton imageButtonChatMenu;

  @NonNull
  public final ImageButton imageButtonReplyDelete;

  @NonNull
  public final ImageButton imageButtonReplyMessage;

  @NonNull
  public final ImageButton imageButtonSendMessage;

  /**
   * A nested binding rather than a View; its views and root are reached through that binding.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final LinearLayout linLayEnterMessage;

  /**
   * Typed as ConstraintLayout, so the lookup cast requires that type for R.id.linLayReplyBody
   * whatever its prefix says.
   */
  @NonNull
  public final ConstraintLayout linLayReplyBody;

  @NonNull
  public final LinearLayout linLayReplyMessage;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView quoteId;

  @NonNull
  public final ImageView replyThumbnail;

  /**
   * statusBar and syncDivider are typed as plain View, so any view class under their ids passes;
   * only absence can make them fail.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final View syncDivider;

  @NonNull
  public final ProgressBar syncProgressBar;

  @NonNull
  public final TextView textViewReplyText;

  @NonNull
  public final TextView textViewSenderName;

  @NonNull
  public final TextView textViewSyncTitle;

  @NonNull
  public final TextView tvEmptyChat;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Twenty-six parameters in field order, with long runs of the same type such as five
   * ImageButtons and four TextViews, so reordering arguments here or at the call in bind compiles
   * but silently swaps views.
   */
  private FragmentWebimChatBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull RecyclerView chatRecyclerView,
      @NonNull ConstraintLayout constLaySyncMessage, @NonNull FloatingActionButton downButton,
      @NonNull EditText editTextChatMessage, @NonNull ImageButton imageButtonAcceptChanges,
      @NonNull ImageButton imageButtonChatMenu, @NonNull ImageButton imageButtonReplyDelete,
      @NonNull ImageButton imageButtonReplyMessage, @NonNull ImageButton imageButtonSendMessage,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull LinearLayout linLayEnterMessage, @NonNull ConstraintLayout linLayReplyBody,
      @NonNull LinearLayout linLayReplyMessage, @NonNull ProgressBar loadingSpinner,
      @NonNull TextView quoteId, @NonNull ImageView replyThumbnail, @NonNull View statusBar,
      @NonNull View syncDivider, @NonNull ProgressBar syncProgressBar,
      @NonNull TextView textViewReplyText, @NonNull TextView textViewSenderName,
      @NonNull TextView textViewSyncTitle, @NonNull TextView tvEmptyChat,
      @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.chatRecyclerView = chatRecyclerView;
    this.constLaySyncMessage = constLaySyncMessage;
    this.downButton = downButton;
    this.editTextChatMessage = editTextChatMessage;
    this.imageButtonAcceptChanges = imageButtonAcceptChanges;
    this.imageButtonChatMenu = imageButtonChatMenu;
    this.imageButtonReplyDelete = imageButtonReplyDelete;
    this.imageButtonReplyMessage = imageButtonReplyMessage;
    this.imageButtonSendMessage = imageButtonSendMessage;
    this.incToolbarFake = incToolbarFake;
    this.linLayEnterMessage = linLayEnterMessage;
    this.linLayReplyBody = linLayReplyBody;
    this.linLayReplyMessage = linLayReplyMessage;
    this.loadingSpinner = loadingSpinner;
    this.quoteId = quoteId;
    this.replyThumbnail = replyThumbnail;
    this.statusBar = statusBar;
    this.syncDivider = syncDivider;
    this.syncProgressBar = syncProgressBar;
    this.textViewReplyText = textViewReplyText;
    this.textViewSenderName = textViewSenderName;
    this.textViewSyncTitle = textViewSyncTitle;
    this.tvEmptyChat = tvEmptyChat;
    this.vgToolbar = vgToolbar;
  }

  /**
   * Returns the RelativeLayout passed to bind, the same view inflate created.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebimChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebimChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own RelativeLayout root, which bind
    // casts; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_webim_chat, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebimChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Twenty-five lookups run in order and id always names the current one; if editTextChatMessage
    // is missing, the first four succeed, the fifth breaks with id set to
    // R.id.editTextChatMessage, and no later lookup runs, including the nested toolbar bind.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.constLaySyncMessage;
      ConstraintLayout constLaySyncMessage = ViewBindings.findChildViewById(rootView, id);
      if (constLaySyncMessage == null) {
        break missingId;
      }

      id = R.id.downButton;
      // The generic result is cast at this assignment, so a view of the wrong class under an id
      // throws ClassCastException here rather than producing the missing-view message.
      FloatingActionButton downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.editTextChatMessage;
      EditText editTextChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextChatMessage == null) {
        break missingId;
      }

      id = R.id.imageButtonAcceptChanges;
      ImageButton imageButtonAcceptChanges = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAcceptChanges == null) {
        break missingId;
      }

      id = R.id.imageButtonChatMenu;
      ImageButton imageButtonChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonChatMenu == null) {
        break missingId;
      }

      id = R.id.imageButtonReplyDelete;
      ImageButton imageButtonReplyDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonReplyDelete == null) {
        break missingId;
      }

      id = R.id.imageButtonReplyMessage;
      ImageButton imageButtonReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonReplyMessage == null) {
        break missingId;
      }

      id = R.id.imageButtonSendMessage;
      ImageButton imageButtonSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSendMessage == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View and then handed to its own binding's
      // bind.
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // Runs before the remaining fourteen lookups, so this nested bind happens only when the
      // first ten views were all found.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.linLayEnterMessage;
      LinearLayout linLayEnterMessage = ViewBindings.findChildViewById(rootView, id);
      if (linLayEnterMessage == null) {
        break missingId;
      }

      id = R.id.linLayReplyBody;
      ConstraintLayout linLayReplyBody = ViewBindings.findChildViewById(rootView, id);
      if (linLayReplyBody == null) {
        break missingId;
      }

      id = R.id.linLayReplyMessage;
      LinearLayout linLayReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (linLayReplyMessage == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.quote_Id;
      TextView quoteId = ViewBindings.findChildViewById(rootView, id);
      if (quoteId == null) {
        break missingId;
      }

      id = R.id.replyThumbnail;
      ImageView replyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (replyThumbnail == null) {
        break missingId;
      }

      // No type cast can fail for this plain View; it is rejected only when the id is absent.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.syncDivider;
      View syncDivider = ViewBindings.findChildViewById(rootView, id);
      if (syncDivider == null) {
        break missingId;
      }

      id = R.id.syncProgressBar;
      ProgressBar syncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressBar == null) {
        break missingId;
      }

      id = R.id.textViewReplyText;
      TextView textViewReplyText = ViewBindings.findChildViewById(rootView, id);
      if (textViewReplyText == null) {
        break missingId;
      }

      id = R.id.textViewSenderName;
      TextView textViewSenderName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSenderName == null) {
        break missingId;
      }

      id = R.id.textViewSyncTitle;
      TextView textViewSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSyncTitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyChat;
      TextView tvEmptyChat = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyChat == null) {
        break missingId;
      }

      id = R.id.vgToolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout or this cast throws ClassCastException even
      // though every child was found.
      return new FragmentWebimChatBinding((RelativeLayout) rootView, bottomContainer,
          chatRecyclerView, constLaySyncMessage, downButton, editTextChatMessage,
          imageButtonAcceptChanges, imageButtonChatMenu, imageButtonReplyDelete,
          imageButtonReplyMessage, imageButtonSendMessage, binding_incToolbarFake,
          linLayEnterMessage, linLayReplyBody, linLayReplyMessage, loadingSpinner, quoteId,
          replyThumbnail, statusBar, syncDivider, syncProgressBar, textViewReplyText,
          textViewSenderName, textViewSyncTitle, tvEmptyChat, vgToolbar);
    }
    // Reached only by a break, with id naming the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by getResourceName's result, such as the
    // package:id/vgToolbar form when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
