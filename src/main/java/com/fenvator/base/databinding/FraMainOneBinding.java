/*
 * Inflates fra_main_one and keeps eight required views besides its LinearLayout root: a
 * FrameLayout, a RecyclerView, three TextViews and three plain Views. bind looks them up in
 * declaration order and stops at the first one missing. setOnClickListener reuses the three stored
 * TextViews instead of looking ids up again. Because bind has already found those TextViews,
 * wiring the listener cannot fail on a missing view.
 */
package com.fenvator.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvator.base.R;

/**
 * Binding for fra_main_one: the three style tabs with their indicators, the tool list and the ad
 * container.
 */
public final class FraMainOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final RecyclerView llOneTwoXxxdpi;

  @NonNull
  public final TextView tvOneOneSmail;

  @NonNull
  public final TextView tvOneOneXhdpi;

  @NonNull
  public final TextView tvOneOneXxhdpi;

  /**
   * These three fields are typed only as View, so callers get only View methods on them. bind
   * still requires each of them, like the rest.
   */
  @NonNull
  public final View viewSmail;

  @NonNull
  public final View viewXhdpi;

  @NonNull
  public final View viewXxhdpi;

  private FraMainOneBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container5,
      @NonNull RecyclerView llOneTwoXxxdpi, @NonNull TextView tvOneOneSmail,
      @NonNull TextView tvOneOneXhdpi, @NonNull TextView tvOneOneXxhdpi, @NonNull View viewSmail,
      @NonNull View viewXhdpi, @NonNull View viewXxhdpi) {
    this.rootView = rootView;
    this.container5 = container5;
    this.llOneTwoXxxdpi = llOneTwoXxxdpi;
    this.tvOneOneSmail = tvOneOneSmail;
    this.tvOneOneXhdpi = tvOneOneXhdpi;
    this.tvOneOneXxhdpi = tvOneOneXxhdpi;
    this.viewSmail = viewSmail;
    this.viewXhdpi = viewXhdpi;
    this.viewXxhdpi = viewXxhdpi;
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
    // All three TextViews share one listener, so the handler must branch on which view was
    // clicked.
    tvOneOneSmail.setOnClickListener(listener);
    tvOneOneXhdpi.setOnClickListener(listener);
    tvOneOneXxhdpi.setOnClickListener(listener);
  }

  @NonNull
  public static FraMainOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMainOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fra_main_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainOneBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in sequence, each setting id first. For example, if view_xhdpi is absent,
    // the first six succeed, id ends as view_xhdpi and the message names it, and view_xxhdpi is
    // never looked up.
    missingId: {
      id = R.id.container5;
      FrameLayout container5 = rootView.findViewById(id);
      if (container5 == null) {
        break missingId;
      }

      id = R.id.ll_one_two_xxxdpi;
      RecyclerView llOneTwoXxxdpi = rootView.findViewById(id);
      if (llOneTwoXxxdpi == null) {
        break missingId;
      }

      id = R.id.tv_one_one_smail;
      TextView tvOneOneSmail = rootView.findViewById(id);
      if (tvOneOneSmail == null) {
        break missingId;
      }

      id = R.id.tv_one_one_xhdpi;
      TextView tvOneOneXhdpi = rootView.findViewById(id);
      if (tvOneOneXhdpi == null) {
        break missingId;
      }

      id = R.id.tv_one_one_xxhdpi;
      TextView tvOneOneXxhdpi = rootView.findViewById(id);
      if (tvOneOneXxhdpi == null) {
        break missingId;
      }

      id = R.id.view_smail;
      View viewSmail = rootView.findViewById(id);
      if (viewSmail == null) {
        break missingId;
      }

      id = R.id.view_xhdpi;
      View viewXhdpi = rootView.findViewById(id);
      if (viewXhdpi == null) {
        break missingId;
      }

      id = R.id.view_xxhdpi;
      View viewXxhdpi = rootView.findViewById(id);
      if (viewXxhdpi == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FraMainOneBinding((LinearLayout) rootView, container5, llOneTwoXxxdpi,
          tvOneOneSmail, tvOneOneXhdpi, tvOneOneXxhdpi, viewSmail, viewXhdpi, viewXxhdpi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
