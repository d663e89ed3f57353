/*
 * Runs the expansion-file step that comes before the game. onCreate either unzips at once or
 * connects a downloader stub whose state callbacks update the screen; COMPLETED leads into the
 * same unzip path. The unzip runs on a worker thread and reports back on the UI thread. On success
 * it restarts SplashActivity, and on failure it leaves an error text. The status TextView is
 * shared by every path, and the stub lives from onCreate to onDestroy.
 */
package com.dh.platform.channel.google;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dh.framework.exception.DHException;
import com.dh.logsdk.log.Log;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IStub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Gets the OBB expansion file through the downloader, unzips it into
 * getExternalFilesDir(null)/obb/versionCode (the folder SplashActivity checks), then starts
 * SplashActivity again. A download that fails, such as a refused licence, stays on screen.
 */
public class GoogleObbDownloaderActivity extends Activity implements IDownloaderClient {
    /**
     * The activity's only view; each state replaces its text.
     */
    private TextView status;
    /**
     * Set only when a download is needed. It stays null otherwise, so onDestroy skips the
     * disconnect.
     */
    private IStub downloaderStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = new TextView(this);
        setContentView(status);
        try {
            // The library starts the service when the expansion file is missing;
            // NO_DOWNLOAD_REQUIRED means the file is already on the device.
            if (DownloaderClientMarshaller.startDownloadServiceIfRequired(this, getIntent(),
                    GoogleObbDownloaderService.class) == DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                unzipObb();
            } else {
                status.setText("Downloading game resources...");
                // The stub relays the service's progress to this client's onDownloadStateChanged
                // until onDestroy disconnects it.
                downloaderStub = DownloaderClientMarshaller.CreateStub(this, GoogleObbDownloaderService.class);
                downloaderStub.connect(this);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; the screen keeps an empty status.
            new DHException(e).log();
        }
    }

    @Override
    protected void onDestroy() {
        if (downloaderStub != null) {
            downloaderStub.disconnect(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadStateChanged(int newState) {
        Log.d("obb download state:" + newState);
        // States other than the three handled here are only logged.
        if (newState == STATE_COMPLETED) {
            unzipObb();
        } else if (newState == STATE_FAILED_UNLICENSED) {
            status.setText("Download refused: this copy of the game is not licensed");
        } else if (newState == STATE_PAUSED_NETWORK_UNAVAILABLE) {
            status.setText("Waiting for a network connection...");
        }
    }

    /** Unzips off the main thread into a temporary folder, renamed when complete. */
    private void unzipObb() {
        status.setText("Unzipping game resources...");
        // One version code names both the file and the folder: for version code 1, the file is
        // main.1.<package>.obb and the folder is obb/1.
        int versionCode = SplashActivity.getVersionCode(this);
        final File obb = new File(Helpers.generateSaveFileName(this, Helpers.getExpansionAPKFileName(this, true, versionCode)));
        final File target = new File(getApplicationContext().getExternalFilesDir(null), "obb/" + versionCode);
        // The unzip can be long, so it runs off the main thread.
        new Thread(new Runnable() {
            public void run() {
                // A sibling ".tmp" folder is renamed only after the whole archive is written, so
                // the folder SplashActivity checks never appears half-filled.
                final File temp = new File(target.getPath() + ".tmp");
                boolean done;
                try {
                    unzip(obb, temp);
                    // renameTo returns false instead of throwing, and that also counts as failure.
                    done = temp.renameTo(target);
                } catch (IOException e) {
                    new DHException(e).log();
                    done = false;
                }
                // A final copy, so the inner Runnable can read the result.
                final boolean unzipped = done;
                // View and activity calls must run on the main thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (unzipped) {
                            // The splash starts again with no transition; finish() keeps this
                            // screen off the back stack.
                            startActivity(new Intent(GoogleObbDownloaderActivity.this, SplashActivity.class));
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            status.setText("Could not unzip " + obb.getName());
                        }
                    }
                });
            }
        }).start();
    }

    private static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // An 8 KB buffer is reused for every entry.
            byte[] buffer = new byte[8192];
            // getNextEntry moves the stream to each entry's data, so reads stop at that entry's
            // end.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Entry names keep their folders, e.g. "data/level1.bin" becomes
                // dir/data/level1.bin.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Archives may list files without separate folder entries, so parents are created
                // here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        // This makes the folder exist even for an archive with no entries, so the rename still has
        // something to move.
        dir.mkdirs();
    }
}
