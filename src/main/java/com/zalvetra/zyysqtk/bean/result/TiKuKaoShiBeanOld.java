/*
 * Holds a paged response with the same paging and message fields as TiKuKaoShiBean, but carries a
 * list of TiKuKaoShiBean.ListContainerBean instead of a single one, so it compiles only while that
 * nested type keeps its name and place.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.io.Serializable;
import java.util.List;

public class TiKuKaoShiBeanOld implements Serializable {

    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private String MsgCode;
    private String MsgContent;
    private Object ExtData;
    /**
     * Where TiKuKaoShiBean.getListContainer returns one bean from its Info field, this getter
     * returns a List, so moving code between the two classes changes the type at each call site.
     */
    private List<TiKuKaoShiBean.ListContainerBean> ListContainer;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public String getMsgCode(){
        return MsgCode;
    }

    public void setMsgCode(String MsgCode){
        this.MsgCode = MsgCode;
    }

    public String getMsgContent(){
        return MsgContent;
    }

    public void setMsgContent(String MsgContent){
        this.MsgContent = MsgContent;
    }

    public Object getExtData() {
        return ExtData;
    }

    public void setExtData(Object ExtData) {
        this.ExtData = ExtData;
    }

    public List<TiKuKaoShiBean.ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<TiKuKaoShiBean.ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

}
