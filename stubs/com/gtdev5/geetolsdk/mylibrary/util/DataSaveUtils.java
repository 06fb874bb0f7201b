/*
 * One shared instance; set overwrites all three values, and isVip turns true once a non-null time
 * is set.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

/** Stand-in for the SDK maker's server answers: empty and unpaid until a test sets it. */
public class DataSaveUtils {
    private static final DataSaveUtils instance = new DataSaveUtils();
    private final Vip vip = new Vip();
    private final Contract contract = new Contract();
    private final Update update = new Update();

    public static DataSaveUtils getInstance() {
        return instance;
    }

    public boolean isVip() {
        return vip.time != null;
    }

    public Vip getVip() {
        return vip;
    }

    public Contract getContract() {
        return contract;
    }

    public Update getUpdate() {
        return update;
    }

    public void set(String vipTime, String num, String shareUrl) {
        vip.time = vipTime;
        contract.num = num;
        update.share_url = shareUrl;
    }

    public static class Vip {
        private String time;
        public String getTime() { return time; }
    }

    public static class Contract {
        private String num;
        public String getNum() { return num; }
    }

    public static class Update {
        private String share_url;
        public String getShare_url() { return share_url; }
    }
}
