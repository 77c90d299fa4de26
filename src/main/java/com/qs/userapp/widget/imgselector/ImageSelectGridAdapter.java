/*
 * RecyclerView adapter over a list of LocalMedia owned by the caller. Positions 0 to size-1 are
 * photos, and position size is the add cell, present only while size is below the maximum. Both
 * kinds of cell inflate one layout and show or hide its add and delete marks. A tap on a delete
 * mark removes that photo from the list and redraws the grid; taps on the add cell or on a photo
 * go to their listeners. Callers that change the list themselves must call notifyDataSetChanged.
 */
package com.qs.userapp.widget.imgselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.qs.userapp.R;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选照片的网格：每张带删除标记，未达到最大数量时末尾是添加格。
 * setSelectList 传入的列表直接使用，删除时也从调用方的列表中移除。
 */
public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    /**
     * These values come from getItemViewType; since both types share one layout,
     * onCreateViewHolder ignores them.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final OnAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Default maximum, used until setSelectMax is called.
     */
    private int mSelectMax = 9;
    private OnItemClickListener mOnItemClickListener;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectList(List<LocalMedia> selectList) {
        // Keeps the caller's list itself, not a copy, so deletions show up in it. A null list is
        // replaced by a new empty one, and the grid then has only the add cell. The grid is not
        // redrawn here.
        mSelectList = selectList != null ? selectList : new ArrayList<>();
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with a maximum of 9 and 3 photos there are 4 items, 3 photos plus the add cell;
        // with 9 photos there are 9 items and no add cell.
        return mSelectList.size() < mSelectMax ? mSelectList.size() + 1 : mSelectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position size can be the add cell. When the list is full that position does not
        // exist, so every position is a photo.
        return position == mSelectList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_select_image_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are reused across both types, so each branch sets both marks' visibility,
            // and this branch clears the image left by a photo.
            holder.mImage.setImageDrawable(null);
            holder.mAdd.setVisibility(View.VISIBLE);
            holder.mDelete.setVisibility(View.GONE);
            // The add listener is called without a null check, so the constructor must be given
            // one.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        holder.mAdd.setVisibility(View.GONE);
        holder.mDelete.setVisibility(View.VISIBLE);
        ImageLoader.get().loadImage(holder.mImage, mSelectList.get(position).getPath());
        holder.mDelete.setOnClickListener(v -> {
            // The position bound earlier can be out of date by the time of the tap, so the current
            // one is read. The checks skip a tap that arrives while the holder is being removed or
            // after the list has shrunk.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < mSelectList.size()) {
                mSelectList.remove(index);
                // A full redraw rather than notifyItemRemoved, because a removal can bring back
                // the add cell. Example: maximum 9 with 9 photos; deleting one leaves 8 photos
                // plus the add cell, still 9 items.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // The index passed on is the photo's index in the list, since photos occupy positions
            // 0 to size-1.
            if (mOnItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(index, v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mAdd;
        final TextView mDelete;

        ViewHolder(View view) {
            super(view);
            // The item layout must contain these three ids, with the add and delete marks as
            // TextViews.
            mImage = view.findViewById(R.id.iv_select_pic);
            mAdd = view.findViewById(R.id.tv_select_add);
            mDelete = view.findViewById(R.id.tv_select_delete);
        }
    }

    /** Told when the add cell is tapped. */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    /** Told when a chosen photo is tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
