/*
 * Shows one image per row from a list of image URL strings. Each bind loads the URL at that
 * position into the row's image view through GlideUtil. A tap on the image passes the view and
 * position to the listener, if one is set.
 */
package cn.belnonix.medicinehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.util.GlideUtil;

import java.util.List;

/**
 * Picture rows, one image url each.
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
    private final Context context;
    /**
     * Each entry is the URL string handed to GlideUtil for its row.
     */
    private final List<String> list;
    private OnItemClickListener onItemClickListener;

    public PicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The image is loaded again on every bind, because the holder may last have shown a
        // different URL.
        GlideUtil.loadImageBig(context, list.get(position), viewHolder.ivPic);
        // Only the image view takes taps, so the listener's view is always the image view.
        viewHolder.ivPic.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPic;

        public ViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_pic);
        }
    }
}
