/*
 * Shows a read-only list with one styled line per medicine, giving its name, dose count and unit.
 * The line is built as an HTML string and rendered with Html.fromHtml, so the count gets its own
 * font color, and the bracket, unit and suffix share a second one.
 */
package cn.belnonix.medicinehelper.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.bean.MedicineInfo;

import java.util.List;

public class NoticeDetailAdapter extends RecyclerView.Adapter<NoticeDetailAdapter.ViewHolder> {
    private final Context context;
    private final List<MedicineInfo> list;
    private OnItemClickListener onItemClickListener;

    public NoticeDetailAdapter(Context context, List<MedicineInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
            MedicineInfo info= list.get(position);
            //查看资料改字体颜色
            String html = info.getName()
                    + "<font color=\"#666666\">(</font>" +
                    "<font color=\"#005C9F\">" + info.getNumber() + "</font>" +
                    "<font color=\"#666666\">" + info.getUnits() + "" + "/次)</font>";
            viewHolder.tvContent.setText(Html.fromHtml(html));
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
        public TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            tvContent= view.findViewById(R.id.text);
        }
    }
}
