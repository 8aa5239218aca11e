/*
 * Stand-in for the Gensee live SDK's OnTaskRet (the SDK isn't served here): the answer to one
 * request sent to the room.
 */
package com.gensee.taskret;

public interface OnTaskRet {
    /**
     * @param ok   whether the room accepted the request
     * @param code result code
     * @param msg  result text
     */
    void onTaskRet(boolean ok, int code, String msg);
}
