/*
 * Lists guarded people by nickname, with a checkbox on each row that appears only in delete mode.
 * Checking a box flips the person's check flag in the shared list before the listener is told, so
 * the host can read the selection from the list itself. Tapping the row reports to the same
 * listener. setDelete switches the mode and rebinds every row.
 */
package cn.belnonix.medicinehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.bean.GuardPerson;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    private final Context context;
    private final List<GuardPerson> list;
    private OnItemClickListener onItemClickListener;
    /**
     * While false, every checkbox stays hidden; setDelete changes it.
     */
    private boolean isDelete = false;

    public UserAdapter(Context context, List<GuardPerson> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The flag is flipped in the model first, so it is already current when the listener runs.
        viewHolder.checkbox.setOnClickListener(v -> {
            list.get(position).setCheck(!list.get(position).isCheck());
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, position);
            }
        });
        GuardPerson person = list.get(position);
        viewHolder.tvName.setText(person.getNickname());
        viewHolder.checkbox.setChecked(person.isCheck());
        // A person with id "0" never shows a checkbox, even in delete mode. INVISIBLE keeps the
        // checkbox's space, so the names stay aligned across rows.
        if ("0".equals(person.getId())||!isDelete) {
            viewHolder.checkbox.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
        }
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

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public TextView tvName;
        public ImageView ivLogo;
        public CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            tvName = view.findViewById(R.id.tv_name);
            ivLogo = view.findViewById(R.id.iv_logo);
            checkbox = view.findViewById(R.id.checkbox);
        }
    }
}
