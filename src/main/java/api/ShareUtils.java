/*
 * Opens the system share chooser with a plain-text message, using the subject both as the message
 * subject and as the chooser's title.
 */
package api;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

    public static void share(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
