/*
 * Wraps one string field, colBrief, given in the constructor and read or replaced through its
 * accessors.
 */
package com.base.baseapp.model.event;

public class EduintroEvent {
    private String colBrief;

    public EduintroEvent(String colBrief) {
        this.colBrief = colBrief;
    }

    public String getColBrief() {
        return colBrief;
    }

    public void setColBrief(String colBrief) {
        this.colBrief = colBrief;
    }
}
