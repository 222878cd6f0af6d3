package com.miralix.android.divvydrive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-in server for each test and points the app's services at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInServerTest {
    protected StandInServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws IOException {
        server = new StandInServer();
        ServiceUrls.getInstance().setRouting_ip("localhost:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Starts the app and waits until its files page lists the server's items.
     */
    protected ListView startOnFilesPage() throws InterruptedException {
        activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.klasorList);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Runs the main looper until the condition holds, as the app's tasks answer from their own threads.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
