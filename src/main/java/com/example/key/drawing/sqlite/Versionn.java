/*
 * A plain holder pairing a download address string with a float version number, each exposed
 * through one getter and one setter.
 */
package com.example.key.drawing.sqlite;

public class Versionn {
    private String downaddress;



    /**
     * A float holds only an approximation of most decimal values, so a version such as 1.1 is
     * stored as the nearest binary float.
     */
    private float version;

    public String getDownaddress() {
        return downaddress;
    }

    public void setDownaddress(String downaddress) {
        this.downaddress = downaddress;
    }

    public float getVersion() {
        return version;
    }

    public void setVersion(float version) {
        this.version = version;
    }


}
