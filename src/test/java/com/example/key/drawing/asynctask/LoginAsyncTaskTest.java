/*
 * Checks LoginAsyncTask against a throwaway local HTTP server: the JSON body it posts to
 * StaticValue.path, and the reply body it hands back. It also checks that MyAsyncTask.parser turns
 * a map nested under a property into an object of that property's type.
 */
package com.example.key.drawing.asynctask;

import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.util.MD5Util;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoginAsyncTaskTest {

    @Test
    public void sendsTheSignedRequestAndReturnsTheReplyBody() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        // Port 0 lets the system pick a free port on the loopback address, so parallel runs never
        // clash.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", ex -> {
            // The handler runs on the server's thread, so the raw body is passed to the test
            // thread through the AtomicReference.
            received.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"result\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(reply); }
        });
        server.start();
        // The shared static path is saved here and restored in finally, so later tests see the
        // original endpoint even if an assertion fails.
        String saved = StaticValue.path;
        StaticValue.path = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", "13800000000");
            // The 10-second limit turns a request that never returns into a test failure instead
            // of a hang.
            String reply = new LoginAsyncTask(map, "check_login", "alice").execute().get(10, TimeUnit.SECONDS);
            assertEquals("{\"result\":\"success\"}", reply);

            JSONObject sent = new JSONObject(received.get());
            assertEquals("alice", sent.getString("username"));
            assertEquals("check_login", sent.getString("method"));
            assertEquals("13800000000", sent.getString("phone"));
            assertEquals(StaticValue.version, sent.getDouble("v"), 0);
            String timestamp = String.valueOf(sent.getLong("timestamp"));
            // The signature is the MD5 of the sent timestamp followed by the username. For
            // example, timestamp 123 with "alice" signs "123alice".
            assertEquals(MD5Util.MD5Encode(timestamp + "alice", "UTF-8"), sent.getString("sign"));
        } finally {
            StaticValue.path = saved;
            server.stop(0);
        }
    }

    @Test
    public void parserFillsANestedObjectFromItsOwnMap() {
        LinkedHashMap<String, Object> text = new LinkedHashMap<>(), map = new LinkedHashMap<>();
        text.put("autotext_id", "a1");
        map.put("postings_id", "p1");
        map.put("postingautotext", text);
        // The inner map under "postingautotext" must come back as a PostingAutoText, not as a raw
        // map.
        Posting p = (Posting) MyAsyncTask.parser(map, Posting.class);
        assertEquals("p1", p.getPostings_id());
        assertEquals("a1", p.getPostingautotext().getAutotext_id());
    }
}
