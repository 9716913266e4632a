package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import app.base.BaseApplication;
import server.ApiServer;

/**
 * Starts the API server replacement in-process for one test and points the app at it; when the
 * setting reader.api.url is already given (a server started by hand), the app uses that one and
 * server stays null.
 */
public final class TestServer extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws Exception {
        String given = System.getProperty(BaseApplication.API_URL_SETTING);
        if (given != null && !given.isEmpty()) {
            return;
        }
        server = new ApiServer(Paths.get("stubs/server/data.json"));
        server.start(0);
        System.setProperty(BaseApplication.API_URL_SETTING, server.baseUrl());
    }

    @Override
    protected void after() {
        if (server == null) {
            return;
        }
        System.clearProperty(BaseApplication.API_URL_SETTING);
        server.stop();
    }

    /**
     * Runs the main looper until condition holds; fails after about ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
