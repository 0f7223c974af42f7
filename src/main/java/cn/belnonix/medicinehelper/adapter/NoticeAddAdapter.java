/*
 * Shows a list of reminder entries, each with a time, a repeat text, a nested list of medicines
 * and a delete control. Each bound row builds a fresh NoticeAddSecAdapter over that entry's own
 * medicine list, so edits made in the nested rows land in the same objects this adapter's list
 * holds. Taps on the time, the repeat text or the nested add row all reach the one
 * OnItemClickListener with this outer row's position, which lets the host tell which entry to act
 * on. Deleting an entry is handled here.
 */
package cn.belnonix.medicinehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.bean.NoticeInfoV2;

import java.util.List;

public class NoticeAddAdapter extends RecyclerView.Adapter<NoticeAddAdapter.ViewHolder> {
    private Context context;
    private List<NoticeInfoV2> list;
    private OnItemClickListener onItemClickListener;

    public NoticeAddAdapter(Context context, List<NoticeInfoV2> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_add, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
         // The position is always within 0..list.size()-1, because getItemCount returns the list
         // size.
         NoticeInfoV2 info = list.get(position);
         viewHolder.tvTime.setText(info.getTime());
         viewHolder.tvRepeat.setText(info.getRepeatTime());
        // A new layout manager and nested adapter are made on every bind, so a recycled row never
        // keeps the previous entry's medicines.
        viewHolder.rvDetail.setLayoutManager(new LinearLayoutManager(context));
          NoticeAddSecAdapter adapter = new NoticeAddSecAdapter(context, info.getMedicine());
         // Clicks from the nested list are passed on with this outer row's position, not the
         // nested position, so the listener knows which entry was tapped.
         adapter.setOnItemClickListener(new OnItemClickListener() {
             @Override
             public void onClick(View v, int nestedPosition) {
                 if (onItemClickListener!=null){
                     onItemClickListener.onClick(v,position);
                 }
             }
         });
        // The repeat text and the time report the same outer position, so the host tells them
        // apart by the View it receives.
        viewHolder.tvRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onClick(v,position);
                }
            }
        });
        viewHolder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onClick(v,position);
                }
            }
        });
         viewHolder.rvDetail.setAdapter(adapter);
         // Removes by the position captured at bind time, then rebinds every row so that each
         // row's captured position again matches its index; for example, after deleting entry 0,
         // the old entry 1 is bound again as position 0.
         viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 list.remove(position);
                 notifyDataSetChanged();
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

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvRepeat,tvTime;
        public View tvDelete;
        public RecyclerView rvDetail;
        public ViewHolder(View view) {
            super(view);
            tvRepeat =view.findViewById(R.id.tv_repeat);
            tvTime = view.findViewById(R.id.tv_time);
            tvDelete = view.findViewById(R.id.tv_delete);
            rvDetail= view.findViewById(R.id.rv_detail);
        }
    }
}
