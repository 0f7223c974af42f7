/*
 * Carries a push notice's gid and time as the payload on the GUARD_NOTICE_N channel.
 */
package cn.belnonix.medicinehelper.bean.event;

public class GUARD_NOTICE {

    public String gid;

    public String time;

    public GUARD_NOTICE() {
    }

    public GUARD_NOTICE(String gid, String time) {
        this.gid = gid;
        this.time = time;
    }

}
