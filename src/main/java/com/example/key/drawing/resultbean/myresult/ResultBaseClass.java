/*
 * PreviewResult and YNResult inherit the envelope properties through these public accessors. time
 * is a long, so values beyond int range fit. When unset, time is 0 and both strings are null.
 */
package com.example.key.drawing.resultbean.myresult;

/**
 * Reply envelope {result, message, time}; each subclass declares its own model.
 */
public class ResultBaseClass {
    private String result;
    private String message;
    private long time;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
