/*
 * Lists articles from a caller-owned list, each row showing the title, the admin_name value and
 * the creation-time text. Each bind rewrites the three texts and the row click handler, because
 * holders are reused between positions. A tap passes the row view and its bound position to the
 * listener, or is ignored while no listener is set.
 */
package cn.belnonix.medicinehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.bean.KnowInfo;

import java.util.List;

/**
 * Article rows: title, author and time. A tap on a row goes to the listener.
 */
public class KnowAdapter extends RecyclerView.Adapter<KnowAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, so items the caller adds or removes appear only after a notify call.
     */
    private final List<KnowInfo> list;
    private OnItemClickListener onItemClickListener;

    public KnowAdapter(Context context, List<KnowInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_know, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        KnowInfo info = list.get(position);
        viewHolder.tvTitle.setText(info.getTitle());
        viewHolder.tvName.setText(info.getAdmin_name());
        viewHolder.tvTime.setText(info.getCreate_time_text());
        // The handler is set again on every bind so a reused holder reports its current position,
        // not the one it held before.
        viewHolder.item.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Can be set or replaced at any time, because each click reads this field when it happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public TextView tvTitle;
        public TextView tvName;
        public TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            tvTitle = view.findViewById(R.id.tv_title);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
