/*
 * Displays a list of image locations as photos in a RecyclerView, loading each with Glide into the
 * holder's ImageView. setList swaps the backing list and getList exposes it; getItemCount reads
 * whichever list is current, so a caller that swaps or edits the list must notify the adapter
 * itself. A tap on a photo passes its bound position to the OnPlayClick callback set by
 * setOnItemClickListener, and is ignored while none is set.
 */
package com.fenvator.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvator.base.R;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoOneHolder> {

    private List<String> list;
    private Context mContext;

    public PhotoAdapter(List<String> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public PhotoOneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoOneHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoOneHolder holder, final int position) {
        // Glide is bound to mContext, and the string goes to load unchanged, so it can be any
        // String model Glide accepts, such as a file path or URI.
        Glide.with(mContext).load(list.get(position)).into(holder.imageViewA);

        holder.imageViewA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayClick != null) {
                    onPlayClick.onItemClicks(position);
                }
            }
        });
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class PhotoOneHolder extends RecyclerView.ViewHolder {

        public ImageView imageViewA;

        public PhotoOneHolder(@NonNull View itemView) {
            super(itemView);
            imageViewA = itemView.findViewById(R.id.iv_ll_photo_a);
        }
    }


    OnPlayClick onPlayClick;

    public void setOnItemClickListener(OnPlayClick onPlayClick) {
        this.onPlayClick = onPlayClick;
    }

    public interface OnPlayClick {
        /**
         * 接口一旦实现，相当于我在外界实现了，内部也就有这个点击事件了
         */
        void onItemClicks(int position);
    }
}
