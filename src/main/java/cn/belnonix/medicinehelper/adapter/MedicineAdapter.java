/*
 * Lists medicines from a caller-owned list, each row showing name, factory and spec texts. Binding
 * fills the texts and attaches a row click handler that forwards the tapped view and position to
 * the listener. Nothing happens on a tap while no listener is set.
 */
package cn.belnonix.medicinehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.bean.MedicineInfo;

import java.util.List;

/**
 * Medicine rows: name, spec and factory. A tap on a row goes to the listener.
 */
public class MedicineAdapter extends RecyclerView.Adapter<MedicineAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller keeps this same list object, so it must notify the adapter after changing it.
     */
    private final List<MedicineInfo> list;
    private OnItemClickListener onItemClickListener;

    public MedicineAdapter(Context context, List<MedicineInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_medicine, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        MedicineInfo info = list.get(position);
        viewHolder.tvName.setText(info.getName());
        viewHolder.tvFactory.setText(info.getFactory());
        viewHolder.tvSpec.setText(info.getSpec());
        // Rebinding replaces the handler, so the position passed is always the one this holder was
        // last bound to.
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
     * A null listener turns row taps into no-ops, because every click checks for null first.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public TextView tvName;
        public TextView tvFactory;
        public TextView tvSpec;

        public ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            tvName = view.findViewById(R.id.tv_name);
            tvFactory = view.findViewById(R.id.tv_factory);
            tvSpec = view.findViewById(R.id.tv_spec);
        }
    }
}
