/*
 * Carries one boolean flag, given to the constructor and read back through isFirst.
 */
package com.zalvetra.zyysqtk.event;

public class TuYaFirstEvent {

    private boolean first;

    public boolean isFirst() {
        return first;
    }

    public TuYaFirstEvent(boolean first) {
        this.first = first;
    }

    public void setFirst(boolean first) {
    }
}
