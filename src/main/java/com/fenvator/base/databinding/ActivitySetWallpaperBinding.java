/*
 * Inflates activity_set_wallpaper and keeps the required image view. setOnClickListener wires a
 * button that is looked up only when the listener is set. bind checks only iv_set_wallpaper, so
 * the button's id is never validated at bind time.
 */
package com.fenvator.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvator.base.R;

/**
 * Binding for activity_set_wallpaper; the title bar back button is wired by the activity.
 */
public final class ActivitySetWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetWallpaper;

  private ActivitySetWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSetWallpaper) {
    this.rootView = rootView;
    this.ivSetWallpaper = ivSetWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Sets the listener on the views whose clicks onClickCallback handles and nothing else wires.
   */
  public void setOnClickListener(View.OnClickListener listener) {
    // The button is looked up on each call rather than stored. If the layout has no
    // bt_set_wallpaper, findViewById returns null and this line throws a bare NullPointerException
    // instead of bind's message naming the id.
    rootView.findViewById(R.id.bt_set_wallpaper).setOnClickListener(listener);
  }

  @NonNull
  public static ActivitySetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_set_wallpaper;
      ImageView ivSetWallpaper = rootView.findViewById(id);
      if (ivSetWallpaper == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivitySetWallpaperBinding((LinearLayout) rootView, ivSetWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
