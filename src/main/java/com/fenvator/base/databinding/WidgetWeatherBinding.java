/*
 * Binds widget_weather, a RelativeLayout holding the city and temperature text views. Both inflate
 * overloads build the tree and pass it to bind; bind checks tvCity first, then tvTemperature, and
 * throws a NullPointerException naming the first one missing, so a layout lacking both reports
 * only the city.
 */
package com.fenvator.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvator.base.R;

public final class WidgetWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTemperature;

  private WidgetWeatherBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCity,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.tvCity = tvCity;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the view is added after inflation so bind
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.widget_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked; only the two children are verified.
      return new WidgetWeatherBinding((RelativeLayout) rootView, tvCity, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
