package com.zalvetra.zyysqtk.event;

/**
 * Posted when a question has been answered and the answering pager should move on to the next
 * question; the answering screen turns the page when isChange() is true.
 */
public class ChangePagerEvent {
    private boolean change;

    /**
     * The answering screen turns the page only when this is true.
     */
    public ChangePagerEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
