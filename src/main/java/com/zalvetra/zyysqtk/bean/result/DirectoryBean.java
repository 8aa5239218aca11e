/*
 * One node of a directory tree: id, parent id, level, name, a group flag and child nodes in
 * SubList. Two extra flags hold selection (selecd) and whether the detailed sub-directory is
 * shown. changeSelect toggles selection. The doc example uses ParentId 0.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class DirectoryBean {

    /**
     * DirectoryId : 1
     * ParentId : 0
     * DirectoryName : 目录名称
     * SubList :
     */

    private int DirectoryId;
    private int ParentId;
    private int LevelId;
    private String DirectoryName;
    private boolean IsGroup;
    private boolean selecd;
    private boolean showing;//是否显示详细目录

    public int getLevelId() {
        return LevelId;
    }

    public void setLevelId(int levelId) {
        LevelId = levelId;
    }

    public int getDirectoryId() {
        return DirectoryId;
    }

    public void setDirectoryId(int DirectoryId) {
        this.DirectoryId = DirectoryId;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public String getDirectoryName() {
        return DirectoryName;
    }

    public void setDirectoryName(String DirectoryName) {
        this.DirectoryName = DirectoryName;
    }

    public List<DirectoryBean> getSubList() {
        return SubList;
    }

    public void setSubList(List<DirectoryBean> SubList) {
        this.SubList = SubList;
    }

    /**
     * Same type as the node, so nesting can go to any depth. It stays null unless set.
     */
    private List<DirectoryBean> SubList;


    public boolean isSelecd() {
        return selecd;
    }

    public void setSelecd(boolean selecd) {
        this.selecd = selecd;
    }

    /**
     * Flips only this node's flag, leaving SubList children as they are. Calling it twice restores
     * the original state.
     */
    public void changeSelect() {
        selecd = !selecd;
    }

    /**
     * isGrop and setGrop read and write the IsGroup field under a different accessor name.
     */
    public boolean isGrop() {
        return IsGroup;
    }

    public void setGrop(boolean grop) {
        IsGroup = grop;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
