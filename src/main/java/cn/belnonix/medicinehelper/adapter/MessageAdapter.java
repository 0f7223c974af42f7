/*
 * Lists messages with content and creation-time text, plus a checkbox that shows only in delete
 * mode. The checkbox is the only view given a click handler. A tap flips the message's check flag
 * in the list and then tells the listener, so taps are reported only while delete mode shows the
 * checkbox. setDelete rebinds all rows to apply a mode change.
 */
package cn.belnonix.medicinehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.bean.MessageInfo;

import java.util.List;

/**
 * Message rows: content and time. In delete mode a checkbox toggles the message's check flag.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private final Context context;
    private final List<MessageInfo> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts false, so checkboxes are hidden until setDelete(true).
     */
    private boolean isDelete = false;

    public MessageAdapter(Context context, List<MessageInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        MessageInfo info = list.get(position);
        viewHolder.tvContent.setText(info.getContent());
        viewHolder.tvTime.setText(info.getCreate_time_text());
        // Restored from the model on each bind so a recycled row does not carry over another
        // message's check state.
        viewHolder.checkbox.setChecked(info.isCheck());
        viewHolder.checkbox.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        viewHolder.checkbox.setOnClickListener(v -> {
            // The flag in the list is flipped along with the CheckBox's own toggle, so both read
            // the same value when the listener runs.
            list.get(position).setCheck(!list.get(position).isCheck());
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

    public void setDelete(boolean delete) {
        // A full rebind is needed because visibility is set only inside onBindViewHolder.
        isDelete = delete;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public TextView tvTime;
        public CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            checkbox = view.findViewById(R.id.checkbox);
        }
    }
}
