package biz.cylevik.winline.data.network;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point that Glide's annotation processor generates beside MyAppGlideModule, written by
 * hand with the one member the code calls.
 */
public final class GlideApp {
  private GlideApp() {
  }

  /** Request manager tied to the lifecycle of the given context (see {@link Glide#with(Context)}). */
  @NonNull
  public static RequestManager with(@NonNull Context context) {
    return Glide.with(context);
  }
}
