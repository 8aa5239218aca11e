/*
 * Plain holder for a flag, a position and a size; the constructor sets all three, each has its own
 * getter and setter, and no value is checked.
 */
package com.zalvetra.zyysqtk.event;

public class ChangeSubPagerEvent {
    private boolean subChange;
    private int position;
    private int size;

    public ChangeSubPagerEvent(boolean subChange, int position, int size) {
        this.subChange = subChange;
        this.position = position;
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSubChange() {
        return subChange;
    }

    public void setSubChange(boolean subChange) {
        this.subChange = subChange;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
