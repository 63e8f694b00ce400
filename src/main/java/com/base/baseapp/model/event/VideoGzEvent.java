package com.base.baseapp.model.event;

/**
 * Posted after the author of a small video is followed (isConcern 1).
 */
public class VideoGzEvent {
    private int isConcern;
    private int position;

    public VideoGzEvent(int isConcern, int position) {
        this.isConcern = isConcern;
        this.position = position;
    }

    public int getIsConcern() {
        return isConcern;
    }

    public int getPosition() {
        return position;
    }
}
