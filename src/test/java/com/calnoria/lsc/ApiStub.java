package com.calnoria.lsc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Starts the API stand-in where URLS points, and waits for the app's requests to it. */
public final class ApiStub {

    private static ApiServer server;

    private ApiStub() {
    }

    /** A fresh stand-in with only the seed data, on the port that lsc.base.url names. */
    public static void restart() throws Exception {
        if (server != null) {
            server.stop();
        }
        String url = System.getProperty("lsc.base.url");
        server = new ApiServer(url == null ? 0 : URI.create(url).getPort());
        System.setProperty("lsc.base.url", "http://127.0.0.1:" + server.port() + "/api/public/");
    }

    /** Runs the main looper, where POSTMethod's answers arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
