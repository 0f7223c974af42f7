/*
 * Lists guarded people by nickname, highlights one chosen row and shows an extra edit control on
 * the last row. A tap on a name goes to the OnItemClickListener with the row position. A tap on
 * the edit control first checks for a login token: with a token it opens PersonListActivity, and
 * without one it shows a confirm popup asking the user to log in. choiceItem marks the highlighted
 * row and is read on each bind.
 */
package cn.belnonix.medicinehelper.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.bean.GuardInfo;
import cn.belnonix.medicinehelper.ui.main.MainActivity;
import cn.belnonix.medicinehelper.ui.main.PersonListActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

public class PersonsAdapter extends RecyclerView.Adapter<PersonsAdapter.ViewHolder> {
    /**
     * Starts at -1, which matches no position, so no row begins highlighted.
     */
    private int choiceItem = -1;
    private Context context;
    private List<GuardInfo> list;
    private OnItemClickListener onItemClickListener;

    public PersonsAdapter(Context context, List<GuardInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_person, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.text.setVisibility(View.VISIBLE);
        // Only the last row shows the edit control; for three people, position 2 gets it. An empty
        // list binds no rows, so no edit control appears.
        if (position+1 == list.size()) {
            viewHolder.text.setText(list.get(position).getNickname());
            viewHolder.editLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.text.setText(list.get(position).getNickname());
            viewHolder.editLine.setVisibility(View.GONE);
        }
        viewHolder.text.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, position);
            }
        });

        // setChoiceItem does not refresh the list, so the caller must notify the adapter before a
        // new highlight is shown.
        viewHolder.text.setSelected(choiceItem == position);
        viewHolder.editLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token the popup asks the user to log in. Confirming finishes the host,
                // which must be a MainActivity or the cast throws, and cancelling only closes the
                // popup.
                if (TextUtils.isEmpty(AppHolder.getTOKEN())){
                    new XPopup.Builder(context).asConfirm("提示", "请登录以后在操作", "知道了", "去登录", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ((MainActivity)context).finish();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    }, false).show();
                }else {
                    context.startActivity(new Intent(context,PersonListActivity.class));
                }
            }
        });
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
        public View editLine;
        public TextView text;

        public ViewHolder(View view) {
            super(view);
            editLine = view.findViewById(R.id.editLine);
            text = view.findViewById(R.id.text);
        }
    }
}
