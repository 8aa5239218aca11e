/*
 * Holds a generic response made of a message code and text, a String ExtData and a list whose
 * element type is left open.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.io.Serializable;
import java.util.List;

public class TiKuResult implements Serializable {

    private String MsgCode;
    private String MsgContent;
    private String ExtData;
    /**
     * List<?> accepts any element type, so readers must check or cast each element, and nothing
     * but null can be added through this reference.
     */
    private List<?> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String ExtData) {
        this.ExtData = ExtData;
    }

    public List<?> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<?> ListContainer) {
        this.ListContainer = ListContainer;
    }
}
