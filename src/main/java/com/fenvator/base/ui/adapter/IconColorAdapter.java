/*
 * Shows a list of drawable resource IDs as clickable images in a RecyclerView. onCreateViewHolder
 * inflates adapter_icon_color and the holder caches its ImageView; onBindViewHolder sets the image
 * and installs a click listener that forwards the position to the OnClick callback registered
 * through setDpiOnClickListener. The list is kept by reference, so changes to it show only after
 * the caller notifies the adapter.
 */
package com.fenvator.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvator.base.R;

import java.util.List;

public class IconColorAdapter extends RecyclerView.Adapter<IconColorAdapter.IconHolder> {

    List<Integer> image;
    Context mContext;
    public IconColorAdapter(List<Integer> image, Context context) {
        this.image = image;
        this.mContext = context;
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_icon_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, int position) {
        holder.imageView.setImageResource(image.get(position));
        //监听即可
        holder.imageView.setOnClickListener(view -> {
            if (mOnClick != null) {
                mOnClick.onClickLiner(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return image.size();
    }

    class IconHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public IconHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_icon_color);
        }
    }

    //数据传递问题----》接口
    //在适配器容器里，我们定义一个接口对象
    OnClick mOnClick;

    //写一个方法，让外界去调用给接口对象赋值   //写了就可以记录到成员变量，一旦调用，点击事件就会被调用。
    public void setDpiOnClickListener(OnClick onClick) {
        this.mOnClick = onClick;
    }

    //在适配器容器写一个接口让外界实现，传递过来数据
    public interface OnClick {
        void onClickLiner(int position);
    }

}
