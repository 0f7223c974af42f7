/*
 * Shows guardian users as rows with nickname and mobile. Each row is in one of two modes: a normal
 * mode with a release control, or a delete mode with a checkbox. The isDelete flag picks which
 * control is visible, and setDelete rebinds every row so a switch shows at once. A tap on the row
 * body, the release control or the checkbox goes to one shared listener with the row position. The
 * listener tells them apart by the view it receives. The checkbox keeps each user's check flag in
 * the list equal to what the screen shows.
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
import cn.belnonix.medicinehelper.bean.GuardUser;

import java.util.List;

/**
 * The user's guardians. Outside delete mode each row has a release entry; in delete mode a
 * checkbox marks the row.
 */
public class GuardAdapter extends RecyclerView.Adapter<GuardAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear only after a
     * notify call on the adapter.
     */
    private final List<GuardUser> list;
    private OnItemClickListener onItemClickListener;
    /**
     * False at start, so rows open in normal mode until setDelete(true) is called.
     */
    private boolean isDelete = false;

    public GuardAdapter(Context context, List<GuardUser> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guard, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GuardUser user = list.get(position);
        viewHolder.tvName.setText(user.getNickname());
        viewHolder.tvMobile.setText(user.getMobile());
        // Reset from the model on every bind because holders are reused. Without it, a recycled
        // row would keep the checked state of the row it showed before.
        viewHolder.checkbox.setChecked(user.isCheck());
        // These two lines make sure exactly one of the checkbox and the release control is visible
        // in either mode.
        viewHolder.checkbox.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        viewHolder.del.setVisibility(isDelete ? View.GONE : View.VISIBLE);
        // The check flag flips before the listener runs, as in UserAdapter.
        viewHolder.checkbox.setOnClickListener(v -> {
            // The CheckBox flips only its own state on click, so the model is flipped here to
            // match. For example, a false flag becomes true on the first tap.
            list.get(position).setCheck(!list.get(position).isCheck());
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, position);
            }
        });
        // The release control and the row body pass the same position as the checkbox. The view v
        // is the only thing that tells the listener which one was tapped.
        viewHolder.del.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, position);
            }
        });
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        // Every row is rebound so each one's checkbox and release control follow the new mode.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public View del;
        public TextView tvName;
        public TextView tvMobile;
        public CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            del = view.findViewById(R.id.del);
            tvName = view.findViewById(R.id.tv_name);
            tvMobile = view.findViewById(R.id.tv_mobile);
            checkbox = view.findViewById(R.id.checkbox);
        }
    }
}
