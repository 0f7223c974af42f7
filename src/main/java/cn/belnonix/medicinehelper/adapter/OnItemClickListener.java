/*
 * Callback for a tapped view together with the adapter position it belongs to.
 */
package cn.belnonix.medicinehelper.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View v, int position);
}
