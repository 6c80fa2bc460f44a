/*
 * Read-only value holder for one summary row: a name, a status code, a call count, a time and a
 * starred flag. All of them are set once in the constructor and there are no setters, so an
 * instance never changes after it is built.
 */
package com.IxneNix.JitCallRecorder.model;

public class CallSummary
{
    private int count;
    private String name;
    private int status;
    private boolean starred;
    private long time;



    public CallSummary(String name, int status, int count, long time, boolean starred) {
        this.status = -1;
        this.starred = false;
        this.name = name;
        this.status = status;
        this.count = count;
        this.time = time;
        this.starred = starred;
    }


    public boolean isStarred() {
        return starred;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

}
