package com.lantadex.huiyi.mine.entity;

/**
 * An action button of an appointment record: its code (e.g. 1 cancel appointment, 4 pay, 5 queue)
 * and its label.
 */
public class RecordButtonData {

    private int type;
    private String typeDes;

    public RecordButtonData(int type, String typeDes) {
        this.type = type;
        this.typeDes = typeDes;
    }

    public int getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
