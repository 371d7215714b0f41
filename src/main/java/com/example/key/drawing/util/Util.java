/*
 * Sends one JSON object in a blocking HTTP POST and reads the whole reply into a String.
 */
package com.example.key.drawing.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Util {

    /**
     * Posts json as a UTF-8 body to path and returns the reply body, or null on any failure or a
     * non-2xx status. Blocking: call it off the main thread.
     */
    public static String getJson(String path, JSONObject json) {
        HttpURLConnection conn = null;
        try {
            byte[] body = json.toString().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Fixed-length mode sends Content-Length and streams the body unbuffered; the length
            // must equal the number of bytes written.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            // The status is read before getInputStream, which throws for error statuses; a 404,
            // for example, returns null here without reading a body.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300)
                return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads 4096 bytes at a time until read returns -1, then decodes all the bytes at
            // once, so a multi-byte UTF-8 character split across reads is not broken.
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
