/*
 * Inflates fra_main_my and keeps five required views: a ConstraintLayout, two LinearLayout rows, a
 * Switch and a TextView. bind resolves them in order and throws, naming the first one missing.
 * setOnClickListener attaches a single listener to four further rows that it finds by id when
 * called. The listener must therefore tell those rows apart by the clicked view's id.
 */
package com.fenvator.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvator.base.R;

/**
 * Binding for fra_main_my; the login and VIP rows are wired by the fragment, the four link rows
 * through setOnClickListener.
 */
public final class FraMainMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final LinearLayout llGxh;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final Switch stGxh;

  @NonNull
  public final TextView tvNickName;

  private FraMainMyBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLogin,
      @NonNull LinearLayout llGxh, @NonNull LinearLayout llVip, @NonNull Switch stGxh,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.clLogin = clLogin;
    this.llGxh = llGxh;
    this.llVip = llVip;
    this.stGxh = stGxh;
    this.tvNickName = tvNickName;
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
    // bind does not check these four ids. If one is missing, findViewById returns null and the
    // call throws NullPointerException, after the rows before it have already received the
    // listener.
    rootView.findViewById(R.id.ll_mine_tiaokuan).setOnClickListener(listener);
    rootView.findViewById(R.id.ll_mine_yinsi).setOnClickListener(listener);
    rootView.findViewById(R.id.ll_mine_message).setOnClickListener(listener);
    rootView.findViewById(R.id.ll_mine_about_us).setOnClickListener(listener);
  }

  @NonNull
  public static FraMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachment follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fra_main_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainMyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception names the first view not found. For
    // example, if clLogin and ll_gxh are found but ll_vip is not, id is ll_vip, and st_gxh and
    // tv_nick_name are never looked up.
    missingId: {
      id = R.id.clLogin;
      ConstraintLayout clLogin = rootView.findViewById(id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.ll_gxh;
      LinearLayout llGxh = rootView.findViewById(id);
      if (llGxh == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.st_gxh;
      Switch stGxh = rootView.findViewById(id);
      if (stGxh == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FraMainMyBinding((LinearLayout) rootView, clLogin, llGxh, llVip, stGxh,
          tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
