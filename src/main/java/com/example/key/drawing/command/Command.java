package com.example.key.drawing.command;

/**
 * Base of every command: a request task stores the reply body (null on failure) through setResult,
 * then calls execute.
 */
public class Command {
    protected String result;

    public void setResult(String result) {
        this.result = result;
    }

    public void execute() {
    }
}
