/*
 * Binds the widget_photo_show layout to typed fields: inflate builds the view tree and hands it to
 * bind, which looks up the child image by ID and wraps the root FrameLayout. layoutZhaopian and
 * the root are the same view, so either reference resizes or restyles the whole widget.
 */
package com.fenvator.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvator.base.R;

/**
 * Binding for widget_photo_show; the root itself is the FrameLayout, so layoutZhaopian and
 * getRoot() return the same view.
 */
public final class WidgetPhotoShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWidgetPhoto;

  @NonNull
  public final FrameLayout layoutZhaopian;

  private WidgetPhotoShowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivWidgetPhoto, @NonNull FrameLayout layoutZhaopian) {
    this.rootView = rootView;
    this.ivWidgetPhoto = ivWidgetPhoto;
    this.layoutZhaopian = layoutZhaopian;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static WidgetPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while addView does the attaching,
    // so bind always receives the inflated root rather than the parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_photo_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPhotoShowBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so after a break it names the missing view in the exception
    // message.
    int id;
    missingId: {
      id = R.id.iv_widget_photo;
      ImageView ivWidgetPhoto = rootView.findViewById(id);
      if (ivWidgetPhoto == null) {
        break missingId;
      }

      // The root is cast directly; binding a view whose root is not a FrameLayout fails with
      // ClassCastException.
      FrameLayout layoutZhaopian = (FrameLayout) rootView;

      return new WidgetPhotoShowBinding((FrameLayout) rootView, ivWidgetPhoto,
          layoutZhaopian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
