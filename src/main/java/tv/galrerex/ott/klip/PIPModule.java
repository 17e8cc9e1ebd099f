/*
 * Puts the current activity into picture-in-picture and checks whether the app-op allows it.
 * enterPIPMode first rebuilds the stored params from the requested width and height, with one
 * placeholder action, and then enters the mode with those params.
 */
package tv.galrerex.ott.klip;

import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Process;
import android.util.Rational;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PIPModule extends ReactContextBaseJavaModule {

    private PictureInPictureParams pipParams;
    PIPModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "PIPModule";
    }

    @ReactMethod
    public void enterPIPMode(Double width, Double height, final Callback onPipEntered) {
        // The params must be rebuilt before entering, because pipParams holds only the values from
        // the latest call.
        setPIPParams(width, height);
        // requireNonNull throws a NullPointerException when no activity is current.
        Objects.requireNonNull(getReactApplicationContext().getCurrentActivity()).enterPictureInPictureMode(pipParams);
        try {
            // The callback fires after a fixed one-second pause on the calling thread. If the
            // thread is interrupted, the callback is not invoked and the interrupt status is
            // restored.
            Thread.sleep(1000);
            onPipEntered.invoke();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt(); // Restore interrupted status
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean hasPermissionForPip() {
        ReactApplicationContext context = getReactApplicationContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED gives true; any other mode gives false. Because the method is blocking
        // synchronous, JavaScript gets the boolean back directly.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    private void setPIPParams(Double width, Double height) {
        // intValue truncates each value: width 16.7 and height 9.2 give 16:9.
        Rational ratio = new Rational(width.intValue(), height.intValue());
        pipParams = new PictureInPictureParams.Builder()
                .setActions(getDummyActions())
                .setAspectRatio(ratio)
                .build();
    }

    /**
     * Builds a list with one action that has a transparent icon and an immutable PendingIntent
     * with request code 0.
     */
    private List<RemoteAction> getDummyActions() {
        Intent intent = new Intent(getReactApplicationContext(), MainActivity.class);
        PendingIntent dummyPendingIntent = PendingIntent.getBroadcast(getReactApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Icon icon = Icon.createWithResource(getReactApplicationContext(), R.drawable.transparent_image);

        RemoteAction transparentButtonAction = new RemoteAction(icon, "TRANSPARENT_BUTTON",
                "Clicking on this button  nothing will happen",
                dummyPendingIntent);

        return Collections.singletonList(transparentButtonAction);
    }
}
