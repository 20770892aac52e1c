/*
 * Fills one row per AppProductInfo through BaseRecylerAdapter, which supplies the holder and the
 * mDatas list; convert writes the product's id, name, VIP type, original price and price into five
 * text views by ID.
 */
package com.fenvator.base.ui.adapter;

import android.content.Context;

import com.fenvator.base.R;
import com.fenvator.base.entitys.AppProductInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class VipInfoAdapter extends BaseRecylerAdapter<AppProductInfo> {

    private Context context;

    public VipInfoAdapter(Context context, List<AppProductInfo> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        AppProductInfo item = mDatas.get(position);
        // Appending "" turns each value into its string form, so numbers show as digits and a null
        // object field shows as "null".
        holder.setText(R.id.tvIdValue, item.getId() + "");
        holder.setText(R.id.TvNameValue, item.getProduct_name() + "");
        holder.setText(R.id.TvVipTypeValue, item.getVip_type() + "");
        holder.setText(R.id.TvOriginalPriceeValue, item.getOriginal_price() + "");
        holder.setText(R.id.TvPriceeValue, item.getPrice() + "");
    }
}
