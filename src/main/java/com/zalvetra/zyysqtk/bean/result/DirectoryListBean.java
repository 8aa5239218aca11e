/*
 * Response holding a message code, an error message and a list of directory entries. Each InfoBean
 * can hold children of its own type in Sub, so the list forms a tree. selecd is a per-entry
 * selection flag toggled by changeSelect.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class DirectoryListBean {
    /**
     * Null until set.
     */
    private List<InfoBean> Info;
    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean {
        /**
         * DirectoryID : 1
         * DirectoryName : 目录名称
         */
        private int DirectoryID;
        private String DirectoryName;
        private boolean selecd;
        /**
         * Same InfoBean type as the parent, so nesting is recursive. It is null unless set.
         */
        private List<InfoBean> Sub;

        public int getDirectoryID() {
            return DirectoryID;
        }

        public void setDirectoryID(int DirectoryID) {
            this.DirectoryID = DirectoryID;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }

        public void setDirectoryName(String DirectoryName) {
            this.DirectoryName = DirectoryName;
        }

        public boolean isSelecd() {
            return selecd;
        }

        public void setSelecd(boolean selecd) {
            this.selecd = selecd;
        }

        /**
         * Toggles only this entry and does not change children in Sub.
         */
        public void changeSelect() {
            selecd = !selecd;
        }

        public List<InfoBean> getSub() {
            return Sub;
        }

        public void setSub(List<InfoBean> Sub) {
            this.Sub = Sub;
        }
    }
}
