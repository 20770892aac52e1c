/*
 * Wraps the ScrollView root of activity_tool_clock and holds no child views. bind only null-checks
 * and casts, so it accepts any view that is a ScrollView.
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
 * Binding for activity_tool_clock, root only; ToolMemoryActivity binds activity_tool_memory with
 * it too, whose root is also a ScrollView.
 */
public final class ActivityToolClockBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityToolClockBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView then attaches it only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tool_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolClockBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard against a null root, since there are no child lookups
    // and the annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ActivityToolClockBinding((ScrollView) rootView);
  }
}
