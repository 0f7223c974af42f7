/*
 * Parsed result that holds two GuardPerson lists, with getters only. A list that is absent from
 * the JSON stays null.
 */
package cn.belnonix.medicinehelper.bean;

import java.util.List;

/**
 * 选择服药人：add 已有提醒，nadd 尚无提醒
 */
public class SelectGuardInfo {

    private List<GuardPerson> add;
    private List<GuardPerson> nadd;

    public List<GuardPerson> getAdd() {
        return add;
    }

    public List<GuardPerson> getNadd() {
        return nadd;
    }
}
