/*
 * Callback that hands a single chosen string back to its caller.
 */
package cn.belnonix.medicinehelper.adapter;

public interface OnClickListener {
    void onClick(String s);
}
