/*
 * Downloads an APK in the background and then opens the system installer for it. execute takes the
 * URL as its first parameter. doInBackground streams the file to app.apk in the public Downloads
 * directory and returns that directory, and onPostExecute then passes it to installApk on the main
 * thread. The byte counters shared by the two steps decide whether the installer starts.
 */
package ir.bridatix.android.telesport.Utils;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import ir.bridatix.android.telesport.Utils.logging.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloader extends AsyncTask {
    private long downloadedBytes = 0;
    /**
     * Holds the length reported by the server; getContentLength gives -1 when the length is
     * unknown.
     */
    long totalBytes = 0;

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadApk((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        installApk((String) o);
    }

    protected String downloadApk(String... url_location) {
        int count;
        String dstPath = "";
        try {
            dstPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            System.out.println("Downloading");
            URL url = new URL(url_location[0]);

            URLConnection conection = url.openConnection();
            conection.connect();

            totalBytes = conection.getContentLength();

            // The bytes are read through url.openStream, a second connection to the same URL,
            // while totalBytes came from the connection opened above.
            InputStream input = new BufferedInputStream(url.openStream(), 8192);

            // Any existing app.apk in Downloads is overwritten.
            OutputStream output = new FileOutputStream(dstPath + "/app.apk");

            byte data[] = new byte[1024];

            while ((count = input.read(data)) != -1) {
                downloadedBytes += count;
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            // a reply without a length (chunked) is whole once its stream ends
            if (totalBytes == -1) totalBytes = downloadedBytes;

        } catch (Exception e) {
            Logger.logWarning("download", e.getMessage());
            // a failed download is never handed to the installer
            totalBytes = -1;
        }
        return dstPath;
    }

    protected void installApk(String filePath) {
        super.onPostExecute(filePath);

        // The installer starts only when the counts match, for example a length of 1,000,000 bytes
        // with 1,000,000 bytes read. The -1 set on failure can never equal the downloaded count,
        // which is never negative.
        if (totalBytes == downloadedBytes) {
            File file = new File(filePath, "app.apk");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // temp permission for receiving app to read this file
                Uri apkUri = FileProvider.getUriForFile(AppController.getInstance(), "ir.bridatix.android.telesport.fileprovider", file);

                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(apkUri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

                AppController.getInstance().startActivity(intent);
            } else {
                Uri apkUri = Uri.fromFile(file);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                AppController.getInstance().startActivity(intent);
            }
        }
    }
}
