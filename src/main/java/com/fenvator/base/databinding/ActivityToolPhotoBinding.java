/*
 * Wraps the ScrollView root of activity_tool_photo without storing any child views. bind only
 * null-checks and casts the root. setOnClickListener looks up its one button at the moment it is
 * called.
 */
package com.fenvator.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvator.base.R;

/**
 * Binding for activity_tool_photo; the screen finds its views itself, only the add-photo button
 * goes through setOnClickListener.
 */
public final class ActivityToolPhotoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityToolPhotoBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Sets the listener on the views whose clicks onClickCallback handles and nothing else wires.
   */
  public void setOnClickListener(View.OnClickListener listener) {
    // The id is resolved on each call and is not checked by bind. A layout without
    // iv_photo_add_bottom makes findViewById return null, and this line then throws
    // NullPointerException.
    rootView.findViewById(R.id.iv_photo_add_bottom).setOnClickListener(listener);
  }

  @NonNull
  public static ActivityToolPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tool_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolPhotoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ScrollView fails here with ClassCastException.
    return new ActivityToolPhotoBinding((ScrollView) rootView);
  }
}
