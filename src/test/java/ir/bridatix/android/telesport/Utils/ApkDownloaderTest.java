package ir.bridatix.android.telesport.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.stub.server.StandInApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApkDownloaderTest extends PhoneTest {

    @Test
    public void aForcedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        layOutSharedStorage();

        StandInApiServer.setUpdate(30, true);
        Activity splash = launch();

        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(splash.isFinishing());
        Uri uri = install.getData();
        assertEquals("content://ir.bridatix.android.telesport.fileprovider/downloads/app.apk", uri.toString());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            assertEquals("README.txt", zip.getNextEntry().getName());
        }
    }
}
