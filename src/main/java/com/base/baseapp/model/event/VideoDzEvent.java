/*
 * Reports a like change for the list item at position, together with its new count, so a receiver
 * can update just that row. All three values are set only by the constructor and never change
 * afterwards.
 */
package com.base.baseapp.model.event;

/**
 * Posted after a small video is liked (isPraise 1) or unliked (isPraise 0).
 */
public class VideoDzEvent {
    private int isPraise;
    private int praisecount;
    private int position;

    public VideoDzEvent(int isPraise, int praisecount, int position) {
        this.isPraise = isPraise;
        this.praisecount = praisecount;
        this.position = position;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public int getPosition() {
        return position;
    }
}
