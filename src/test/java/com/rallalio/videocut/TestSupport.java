package com.rallalio.videocut;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;

/** Shared by the tests: the backend stand-in (one for the run) and waiting on background work. */
public final class TestSupport {
    public static final File FILES = new File(System.getProperty("java.io.tmpdir"), "videocut-files");
    private static BackendStandIn server;

    private TestSupport() {
    }

    /** Starts the stand-in once and points the app at it through api.host. */
    public static synchronized BackendStandIn backend() {
        if (server == null) {
            FILES.mkdirs();
            try {
                server = BackendStandIn.start(0, FILES);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.host", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for up to 20 s of background work. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
