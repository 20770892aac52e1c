/*
 * Inflates each widget layout through its generated view binding and checks that every field the
 * widgets use is bound. For the photo and countdown bindings, the root must be the named outer
 * layout.
 */
package com.fenvator.base.databinding;

import static org.junit.Assert.*;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetBindingTest {

    @Test
    public void widgetBindingsBindTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        WidgetPhotoShowBinding photo = WidgetPhotoShowBinding.inflate(inflater);
        assertNotNull(photo.ivWidgetPhoto);
        // assertSame rather than assertNotNull: the root view itself must be this field, which
        // holds only when the id sits on the layout's root element.
        assertSame(photo.getRoot(), photo.layoutZhaopian);
        WidgetReciprocalBinding reciprocal = WidgetReciprocalBinding.inflate(inflater);
        assertSame(reciprocal.getRoot(), reciprocal.rlReciprocalBg);
        assertNotNull(reciprocal.ivReciprocalBg);
        assertNotNull(reciprocal.timeYearMd);
        assertNotNull(reciprocal.tvReciprocalCount);
        assertNotNull(reciprocal.tvReciprocalTitle);
        assertNotNull(WidgetTalkBinding.inflate(inflater).tvTalk);
        WidgetWeatherBinding weather = WidgetWeatherBinding.inflate(inflater);
        assertNotNull(weather.tvCity);
        assertNotNull(weather.tvTemperature);
    }
}
