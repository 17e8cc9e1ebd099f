/*
 * Copies the bytes at a URL into a file on the calling thread. Success and failure both come back
 * through the same callback as a string, so JavaScript tells them apart by the message prefix.
 */
package tv.galrerex.ott.klip;

import android.app.PictureInPictureParams;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class FileDownloaderModule extends ReactContextBaseJavaModule {

    private PictureInPictureParams pipParams;
    FileDownloaderModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "FileDownloaderModule";
    }

    @ReactMethod
    public void downloadFile(String urlString, String downloadPath, Callback callback) {
        try {
            File file = new File(downloadPath);
            // Missing parent directories are created first. A path with no parent makes
            // getParentFile return null, and the resulting exception is reported through the
            // callback.
            file.getParentFile().mkdirs();
            URL url = new URL(urlString);
            InputStream in = url.openStream();
            FileOutputStream out = new FileOutputStream(downloadPath);

            byte[] buffer = new byte[2 * 1024 * 1024]; // 2MB buffer
            int bytesRead;
            // Each read fills up to 2 MB of the buffer and returns -1 at end of stream. Only
            // bytesRead bytes are written, so a short final chunk is not padded.
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }

            out.close();
            in.close();
            callback.invoke("File downloaded successfully!: "+ downloadPath);
            System.out.println("File downloaded successfully!");
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
            callback.invoke("Error: " + e.getMessage());
        }
    }

}
