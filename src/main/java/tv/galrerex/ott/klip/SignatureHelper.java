package tv.galrerex.ott.klip;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Computes the app's SMS Retriever hashes: the SMS that the retriever delivers has to end with
 * one of them.
 */
public class SignatureHelper {

    private static final int HASH_BYTES = 9;
    private static final int HASH_CHARS = 11;

    private final Context context;

    public SignatureHelper(Context context) {
        this.context = context;
    }

    /**
     * One hash for each signing certificate of the app's package, in the package manager's order.
     */
    public ArrayList<String> getAppSignatures() throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        String packageName = context.getPackageName();
        Signature[] signatures = context.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        ArrayList<String> appCodes = new ArrayList<>();
        for (Signature signature : signatures) {
            String appInfo = packageName + " " + signature.toCharsString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(appInfo.getBytes(StandardCharsets.UTF_8));
            String base64Hash = Base64.encodeToString(Arrays.copyOf(digest, HASH_BYTES), Base64.NO_PADDING | Base64.NO_WRAP);
            appCodes.add(base64Hash.substring(0, HASH_CHARS));
        }
        return appCodes;
    }
}
