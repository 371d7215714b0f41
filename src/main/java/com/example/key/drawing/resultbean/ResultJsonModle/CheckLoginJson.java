/*
 * A plain bean holding check_result and username; the accessors keep the underscore, so bean
 * mapping uses check_result as the property name.
 */
package com.example.key.drawing.resultbean.ResultJsonModle;

public class CheckLoginJson {
    private String check_result;
    private String username;

    public String getCheck_result() {
        return check_result;
    }

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
