/*
 * Lists guarded people by nickname so the user can pick from them. A tap on the row and a tap on
 * its checkbox both go to the same OnItemClickListener with the row position. The host tells the
 * two apart by the View passed in.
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

public class UserSelectAdapter extends RecyclerView.Adapter<UserSelectAdapter.ViewHolder> {
    /**
     * Starts at -1, which matches no position.
     */
    private int choiceItem = -1;
    private Context context;
    private List<GuardPerson> list;
    private OnItemClickListener onItemClickListener;

    public UserSelectAdapter(Context context, List<GuardPerson> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_select, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Both listeners are set again on every bind and replace those from the row's previous
        // binding, so a recycled view always reports its current position.
        viewHolder.item.setOnClickListener(v -> {
            if (onItemClickListener!=null){
                onItemClickListener.onClick(v,position);
            }
        });
        viewHolder.checkbox.setOnClickListener(v -> {
            if (onItemClickListener!=null){
                onItemClickListener.onClick(v,position);
            }
        });

        // The position lies within 0..list.size()-1, since the row count is the list size.
        GuardPerson person = list.get(position);
        viewHolder.tvName.setText(person.getNickname());
     }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public int getChoiceItem() {
        return choiceItem;
    }

    public void setChoiceItem(int choiceItem) {
        this.choiceItem = choiceItem;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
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
