/*
 * A standalone bean, not a ResultBaseClass subclass: it has result and username but no message or
 * time.
 */
package com.example.key.drawing.resultbean.myresult;

public class Register_LoginResult {
    private String result;
    private String username;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
