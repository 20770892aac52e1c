/*
 * Wraps the ScrollView root of activity_tool_motion with no child references. bind rejects a null
 * root and casts everything else.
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
 * Binding for activity_tool_motion; the screen finds its views itself, so only the root is held.
 */
public final class ActivityToolMotionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityToolMotionBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_tool_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolMotionBinding bind(@NonNull View rootView) {
    // There are no lookups that would fail on a null root, so it is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ScrollView.
    return new ActivityToolMotionBinding((ScrollView) rootView);
  }
}
