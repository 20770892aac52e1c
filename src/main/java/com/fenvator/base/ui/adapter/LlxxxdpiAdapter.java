/*
 * Lists Itemdpi entries in a RecyclerView, each shown as an image and a title. onCreateViewHolder
 * inflates adapter_ll_xxxdpi, the holder looks up the image and text views once, and
 * onBindViewHolder fills them from the item at that position. Only the image is clickable: a click
 * passes the bound position to the OnLxdpiClick set through setDpiOnClickListener, and does
 * nothing while none is set.
 */
package com.fenvator.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvator.base.R;
import com.fenvator.base.entitys.Itemdpi;

import java.util.List;

public class LlxxxdpiAdapter extends RecyclerView.Adapter<LlxxxdpiAdapter.XxxdpiHolder> {

    private List<Itemdpi> data;
    private Context mContext;
    public LlxxxdpiAdapter(List<Itemdpi> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public XxxdpiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new XxxdpiHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_ll_xxxdpi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull XxxdpiHolder holder, int position) {
        holder.imageViewA.setImageResource(data.get(position).getImageResource());
        holder.textViewA.setText(data.get(position).getTitle());
        //监听即可
        holder.imageViewA.setOnClickListener(view -> {
            if (mOnLxdpiClick != null){
                mOnLxdpiClick.onClickLiner(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, which is kept by reference, not copied.
        return data.size();
    }




    class XxxdpiHolder extends RecyclerView.ViewHolder {

        public ImageView imageViewA;
        public TextView textViewA;
        public XxxdpiHolder(@NonNull View itemView) {
            super(itemView);
            imageViewA = itemView.findViewById(R.id.iv_ll_xxxdpi_a);
            textViewA = itemView.findViewById(R.id.tv_ll_xxxdpi_a);

        }
    }

    //数据传递问题----》接口
    //在适配器容器里，我们定义一个接口对象
    OnLxdpiClick mOnLxdpiClick;

    //写一个方法，让外界去调用给接口对象赋值   //写了就可以记录到成员变量，一旦调用，点击事件就会被调用。
    public void setDpiOnClickListener(OnLxdpiClick onLxdpiClick){
        this.mOnLxdpiClick = onLxdpiClick;
    }

    //在适配器容器写一个接口让外界实现，传递过来数据
    public interface OnLxdpiClick{
        void onClickLiner(int position);
    }
}
