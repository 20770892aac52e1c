/*
 * Wraps the FrameLayout root of fra_main_two and keeps no child views. bind rejects null and casts
 * any other view to FrameLayout.
 */
package com.fenvator.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvator.base.R;

/**
 * Binding for fra_main_two; the screen finds its views itself, so only the root is held.
 */
public final class FraMainTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FraMainTwoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraMainTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMainTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching on request needs a non-null parent.
    View root = inflater.inflate(R.layout.fra_main_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainTwoBinding bind(@NonNull View rootView) {
    // With nothing to look up inside the root, this is the only check against a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout or this cast throws.
    return new FraMainTwoBinding((FrameLayout) rootView);
  }
}
