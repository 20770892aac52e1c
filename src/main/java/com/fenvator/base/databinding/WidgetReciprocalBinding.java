/*
 * Binds widget_reciprocal to typed fields: bind looks up the background image, the TextClock and
 * the two text views by ID, and reuses the RelativeLayout root as rlReciprocalBg. The inflate
 * overloads only create the view tree and delegate to bind, so every construction path goes
 * through the same lookups and the same failure when a view is missing.
 */
package com.fenvator.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvator.base.R;

public final class WidgetReciprocalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReciprocalBg;

  @NonNull
  public final RelativeLayout rlReciprocalBg;

  @NonNull
  public final TextClock timeYearMd;

  @NonNull
  public final TextView tvReciprocalCount;

  @NonNull
  public final TextView tvReciprocalTitle;

  private WidgetReciprocalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReciprocalBg, @NonNull RelativeLayout rlReciprocalBg,
      @NonNull TextClock timeYearMd, @NonNull TextView tvReciprocalCount,
      @NonNull TextView tvReciprocalTitle) {
    this.rootView = rootView;
    this.ivReciprocalBg = ivReciprocalBg;
    this.rlReciprocalBg = rlReciprocalBg;
    this.timeYearMd = timeYearMd;
    this.tvReciprocalCount = tvReciprocalCount;
    this.tvReciprocalTitle = tvReciprocalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReciprocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReciprocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_reciprocal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReciprocalBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so the first missing view, checked in field order, is
    // the one named in the NullPointerException.
    int id;
    missingId: {
      id = R.id.iv_reciprocal_bg;
      ImageView ivReciprocalBg = rootView.findViewById(id);
      if (ivReciprocalBg == null) {
        break missingId;
      }

      // rlReciprocalBg is the root itself, cast without a check; a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view exception.
      RelativeLayout rlReciprocalBg = (RelativeLayout) rootView;

      id = R.id.time_year_md;
      TextClock timeYearMd = rootView.findViewById(id);
      if (timeYearMd == null) {
        break missingId;
      }

      id = R.id.tv_reciprocal_count;
      TextView tvReciprocalCount = rootView.findViewById(id);
      if (tvReciprocalCount == null) {
        break missingId;
      }

      id = R.id.tv_reciprocal_title;
      TextView tvReciprocalTitle = rootView.findViewById(id);
      if (tvReciprocalTitle == null) {
        break missingId;
      }

      return new WidgetReciprocalBinding((RelativeLayout) rootView, ivReciprocalBg,
          rlReciprocalBg, timeYearMd, tvReciprocalCount, tvReciprocalTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
