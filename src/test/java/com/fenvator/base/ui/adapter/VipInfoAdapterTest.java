/*
 * Feeds two products to VipInfoAdapter inside a RecyclerView and checks that each row's five text
 * views show, in order, the product's id, name, type, original price and price.
 */
package com.fenvator.base.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvator.base.R;
import com.fenvator.base.entitys.AppProductInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipInfoAdapterTest {

    @Test
    public void listsEveryProductInItsRow() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new VipInfoAdapter(app, Arrays.asList(
                new AppProductInfo(1, "月度会员", "month", "30", "18"),
                new AppProductInfo(2, "年度会员", "year", "198", "98")), R.layout.item_vip_info));
        // The list creates no children until it is measured and laid out, so without these two
        // calls getChildCount would be 0.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // ids and rows share column order: column c of row r must appear in the view with id
        // ids[c]. For example, row 1 column 3 is "198", shown in TvOriginalPriceeValue.
        int[] ids = {R.id.tvIdValue, R.id.TvNameValue, R.id.TvVipTypeValue, R.id.TvOriginalPriceeValue, R.id.TvPriceeValue};
        String[][] rows = {{"1", "月度会员", "month", "30", "18"}, {"2", "年度会员", "year", "198", "98"}};
        assertEquals(2, list.getChildCount());
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < ids.length; c++) {
                assertEquals(rows[r][c], ((TextView) list.getChildAt(r).findViewById(ids[c])).getText().toString());
            }
        }
    }
}
