package com.zallalia.flowertour.network.entity.myfragment;

import java.util.List;

/**
 * Reply of PayConfigList: statue 1 Alipay, 2 WeChat; remark "URL" or "SDK".
 */
public class PayConfigListEntity {

    private int code;
    private List<PayConfigListBean> payConfigList;

    public int getCode() {
        return code;
    }

    public List<PayConfigListBean> getPayConfigList() {
        return payConfigList;
    }

    /** check is the client-side choice, never sent by the server. */
    public static class PayConfigListBean {

        private int id;
        private int statue;
        private String remark;
        private boolean check;

        public int getId() {
            return id;
        }

        public int getStatue() {
            return statue;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
