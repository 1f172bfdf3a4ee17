package com.rallalio.videocut;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.videocut.dao.VideoDatabase;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.BackendStandIn;

/**
 * Shared by the tests: the backend stand-in (one for the run) and a login at it, waiting on
 * background work, running ffmpeg and ffprobe, and the caches kept across tests.
 */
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

    /** A real login at the stand-in, the token kept as LoginActivity keeps it. */
    public static void login(String mobile) throws IOException {
        post("/shopapi/login/captcha", "mobile=" + mobile);
        String answer = post("/shopapi/register/login", "mobile=" + mobile + "&code=" + backend().lastCode(mobile));
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setHasLogin(app, true);
        SPUtils.setAccessToken(app, answer.replaceAll(".*\"token\":\"(\\w+)\".*", "$1"));
    }

    private static String post(String path, String form) throws IOException {
        URLConnection c = new URL(backend().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * FileProvider's roots and VideoDatabase's instance are kept for the whole run; Robolectric gives
     * each test a new application with new folders.
     */
    public static void forgetRunCaches() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        VideoDatabase database = ReflectionHelpers.getStaticField(VideoDatabase.class, "instance");
        if (database != null) {
            database.close();
            ReflectionHelpers.setStaticField(VideoDatabase.class, "instance", null);
        }
    }

    /** Runs a program such as ffmpeg or ffprobe and returns what it prints; it must exit with 0. */
    public static byte[] run(String... cmd) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] out = process.getInputStream().readAllBytes();
        assertEquals(String.join(" ", cmd), 0, process.waitFor());
        return out;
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
