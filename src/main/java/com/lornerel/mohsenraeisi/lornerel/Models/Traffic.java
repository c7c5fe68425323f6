/*
 * Carries one line's traffic report as four strings (line, status, title and message), each null
 * until its setter runs; nothing here checks, parses or converts them.
 */
package com.lornerel.mohsenraeisi.lornerel.Models;

/**
 * Traffic state of one line.
 */
public class Traffic {

    private String line;
    private String status;
    private String title;
    private String message;

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
