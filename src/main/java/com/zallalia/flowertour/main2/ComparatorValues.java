package com.zallalia.flowertour.main2;

import io.rong.imlib.model.Conversation;

import java.util.Comparator;

/**
 * Orders conversations by sent time, newest first. Equal times return 0.
 */
public class ComparatorValues implements Comparator<Conversation> {
    @Override
    public int compare(Conversation o1, Conversation o2) {
        if (o2.getSentTime() < o1.getSentTime()) {
            return -1;
        } else if (o2.getSentTime() > o1.getSentTime()) {
            return 1;
        }
        return 0;
    }
}
