/*
 * Edits the medicines of one reminder entry, with one row per medicine plus one trailing row that
 * only offers "add". Text watchers on the name, spec, factory and number fields write each change
 * straight into the bound MedicineInfo, so the list passed in is updated in place as the user
 * types. The unit is not typed; it is picked in a SelectLabelDialogFragment and written the same
 * way. Only the trailing row's add control reports to the OnItemClickListener, while deleting a
 * medicine is handled inside the adapter.
 */
package cn.belnonix.medicinehelper.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.bean.MedicineInfo;
import cn.belnonix.medicinehelper.view.SelectLabelDialogFragment;

import java.util.List;

public class NoticeAddSecAdapter extends RecyclerView.Adapter<NoticeAddSecAdapter.ViewHolder> {
    private Context context;
    private List<MedicineInfo> list;
    private OnItemClickListener onItemClickListener;

    public NoticeAddSecAdapter(Context context, List<MedicineInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_add_sec, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
         // The watchers below write into this row's item; a view bound again would keep the old ones.
         viewHolder.setIsRecyclable(false);
         // the extra last row only shows the "add" line
         if (position==list.size()){
             viewHolder.addLine.setVisibility(View.VISIBLE);
             viewHolder.viewLine.setVisibility(View.GONE);
          }else {
             viewHolder.addLine.setVisibility(View.GONE);
             viewHolder.viewLine.setVisibility(View.VISIBLE);
             // For example, with two medicines there are three rows: positions 0 and 1 reach this
             // branch, and position 2 took the add-line branch above.
             MedicineInfo info = list.get(position);
             // The shown index is one-based, so position 0 displays "1".
             viewHolder.tvPosition.setText(""+(position+1));
             viewHolder.tvName.setText(info.getName());
             viewHolder.tvNameDesc.setText(info.getSpec());
             viewHolder.tvDesc.setText(info.getFactory());
             viewHolder.tvNumber.setText(info.getNumber());
             viewHolder.tvInfo.setText(info.getUnits());
             // The watchers are attached after the setText calls above, so filling the fields for
             // this bind does not write back into the item.
             viewHolder.tvNameDesc.addTextChangedListener(new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                 }

                 @Override
                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                 }

                 @Override
                 public void afterTextChanged(Editable s) {
                     // Empty input is stored as an empty string rather than null; the name and
                     // factory watchers below follow the same rule.
                     if (TextUtils.isEmpty(s)){
                         info.setSpec("");
                     }else {
                         info.setSpec(s.toString());
                     }
                     saveInfo(info);
                 }
             });
             viewHolder.tvName.addTextChangedListener(new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                 }

                 @Override
                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                 }

                 @Override
                 public void afterTextChanged(Editable s) {
                     if (TextUtils.isEmpty(s)){
                         info.setName("");
                     }else {
                         info.setName(s.toString());
                     }
                      saveInfo(info);
                 }
             });
             viewHolder.tvDesc.addTextChangedListener(new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                 }

                 @Override
                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                 }

                 @Override
                 public void afterTextChanged(Editable s) {
                     if (TextUtils.isEmpty(s)){
                         info.setFactory("");
                     }else {
                         info.setFactory(s.toString());
                     }
                      saveInfo(info);
                 }
             });
             // A click opens a label dialog, and the chosen label is written both to the field on
             // screen and to the item.
             viewHolder.tvInfo.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     SelectLabelDialogFragment fragment = new SelectLabelDialogFragment();
                     fragment.setOnClickListener(s -> {
                         viewHolder.tvInfo.setText(s);
                         if (TextUtils.isEmpty(s)){
                             info.setUnits("");
                         }else {
                             info.setUnits(s);
                         }
                          saveInfo(info);
                     });
                     // The cast requires the adapter's context to be a FragmentActivity; any other
                     // Context throws a ClassCastException on this click.
                     fragment.show(((FragmentActivity)context).getSupportFragmentManager(),"111");
                 }
             });
             viewHolder.tvNumber.addTextChangedListener(new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                 }

                 @Override
                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                 }

                 @Override
                 public void afterTextChanged(Editable s) {
                     // An emptied count falls back to "1" in the item, while the field on screen
                     // stays empty.
                     if (TextUtils.isEmpty(s)){
                         info.setNumber("1");
                     }else {
                         info.setNumber(s.toString());
                     }
                      saveInfo(info);
                 }
             });
             viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Removes by the bind-time position and rebinds all rows, so the trailing add
                     // row moves up one place and every row gets its current index.
                     list.remove(position);
                     notifyDataSetChanged();
                 }
             });
         }
      // This listener is set on every row, but addLine is visible only on the trailing row, so the
      // position that gets reported equals list.size(), the index where a new medicine would go.
      viewHolder.addLine.setOnClickListener(v -> {
             if (onItemClickListener!=null){
                 onItemClickListener.onClick(v,position);
             }
         });
    }

    private void saveInfo(MedicineInfo info) {
    }

    @Override
    public int getItemCount() {
        // One row beyond the medicines holds the add control, so an empty list still shows that
        // single row.
        return list.size()+1;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvPosition;
        public TextView tvName;
        public TextView tvNameDesc;
        public TextView tvDel;
        public TextView tvDesc;
        public TextView tvInfo;
        public EditText tvNumber;
        public View addLine;
        public  View viewLine;
        public ViewHolder(View view) {
            super(view);
            tvPosition = view.findViewById(R.id.tv_position);
            tvName =view.findViewById(R.id.tv_name);
            tvNameDesc = view.findViewById(R.id.tv_name_spec);
            tvName = view.findViewById(R.id.tv_name);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvInfo = view.findViewById(R.id.tv_info);
            tvDel = view.findViewById(R.id.tv_del);
            tvNumber=view.findViewById(R.id.tv_number);
            addLine = view.findViewById(R.id.addLine);
            viewLine = view.findViewById(R.id.viewLine);
        }
    }
}
