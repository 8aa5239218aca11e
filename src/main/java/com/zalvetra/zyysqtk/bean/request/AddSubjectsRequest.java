/*
 * Holds paper, user, type and subject ids, set once in the constructor. There are no getters or
 * setters.
 */
package com.zalvetra.zyysqtk.bean.request;

public class AddSubjectsRequest {

    public AddSubjectsRequest(int paperId, int userId, int typeId, int sbjId) {
        this.paperId = paperId;
        this.userId = userId;
        this.typeId = typeId;
        this.sbjId = sbjId;
    }

    private int paperId;
    private int userId;
    private int typeId;
    private int sbjId;

}
