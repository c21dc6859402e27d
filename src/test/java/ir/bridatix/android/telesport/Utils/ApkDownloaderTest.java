package ir.bridatix.android.telesport.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.zip.ZipInputStream;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApkDownloaderTest extends PhoneTest {

    @Test
    public void aForcedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        layOutSharedStorage();

        // Set before launch() so the first update check already reads version 30 marked as forced.
        StandInApiServer.setUpdate(30, true);
        Activity splash = launch();

        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(splash.isFinishing());
        Uri uri = install.getData();
        assertEquals("content://ir.bridatix.android.telesport.fileprovider/downloads/app.apk", uri.toString());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            assertEquals("README.txt", zip.getNextEntry().getName());
        }
    }

    /** Runs the download as Splash starts it and lets its result reach the main thread. */
    private Intent download(String url) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        layOutSharedStorage();
        // get() waits until the download has finished; the main looper is then idled so the result
        // posted to the main thread is handled before the started activity is read.
        new ApkDownloader().execute(url).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no activity was started, which the failure test relies on.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void aFailedDownloadIsNotHandedToTheInstaller() throws Exception {
        int closed; // a port that nothing listens on
        // Binding port 0 lets the system pick a free loopback port, and closing the socket at once
        // leaves that port with no listener, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        assertNull(download("http://127.0.0.1:" + closed + "/app.apk"));
    }

    @Test
    public void aDownloadWithoutALengthIsInstalledWhenItsStreamEnds() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            // Writes 3000 zero bytes and closes, so only the end of the stream tells the
            // downloader it is done; the file length checked below must match.
            exchange.getResponseBody().write(new byte[3000]);
            exchange.close();
        });
        server.start();
        try {
            Intent install = download("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
            assertEquals(3000, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk").length());
        } finally {
            server.stop(0);
        }
    }
}
