package p.a;

import android.util.Log;

/** The app's logger: formats the message and writes it to the Android log. */
public class a {
    private static final String TAG = "School";

    /** Debug level. */
    public static void a(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    /** Error level. */
    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
