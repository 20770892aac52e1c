/*
 * Inflates fra_main_three and keeps its RecyclerView and four TextViews. bind requires all five
 * and throws with the name of the first id it cannot find. setOnClickListener puts one listener on
 * the four stored TextViews, so the handler tells them apart by the view it receives.
 */
package com.fenvator.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvator.base.R;

/**
 * Binding for fra_main_three: the four wallpaper category tabs and the wallpaper grid.
 */
public final class FraMainThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvThreeAll;

  @NonNull
  public final TextView tvThree1;

  @NonNull
  public final TextView tvThree2;

  @NonNull
  public final TextView tvThree3;

  @NonNull
  public final TextView tvThree4;

  private FraMainThreeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvThreeAll,
      @NonNull TextView tvThree1, @NonNull TextView tvThree2, @NonNull TextView tvThree3,
      @NonNull TextView tvThree4) {
    this.rootView = rootView;
    this.rvThreeAll = rvThreeAll;
    this.tvThree1 = tvThree1;
    this.tvThree2 = tvThree2;
    this.tvThree3 = tvThree3;
    this.tvThree4 = tvThree4;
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
    // These are the fields bind has already resolved, so none can be null here and the wiring
    // cannot throw.
    tvThree1.setOnClickListener(listener);
    tvThree2.setOnClickListener(listener);
    tvThree3.setOnClickListener(listener);
    tvThree4.setOnClickListener(listener);
  }

  @NonNull
  public static FraMainThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMainThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fra_main_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainThreeBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the lookup that failed. For example, if rv_three_all, tv_three_1 and
    // tv_three_2 are found but tv_three_3 is not, the message names tv_three_3 and tv_three_4 is
    // skipped.
    missingId: {
      id = R.id.rv_three_all;
      RecyclerView rvThreeAll = rootView.findViewById(id);
      if (rvThreeAll == null) {
        break missingId;
      }

      id = R.id.tv_three_1;
      TextView tvThree1 = rootView.findViewById(id);
      if (tvThree1 == null) {
        break missingId;
      }

      id = R.id.tv_three_2;
      TextView tvThree2 = rootView.findViewById(id);
      if (tvThree2 == null) {
        break missingId;
      }

      id = R.id.tv_three_3;
      TextView tvThree3 = rootView.findViewById(id);
      if (tvThree3 == null) {
        break missingId;
      }

      id = R.id.tv_three_4;
      TextView tvThree4 = rootView.findViewById(id);
      if (tvThree4 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FraMainThreeBinding((LinearLayout) rootView, rvThreeAll, tvThree1, tvThree2,
          tvThree3, tvThree4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
