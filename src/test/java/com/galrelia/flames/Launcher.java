/*
 * Chains MainActivity to whatever activity its FLAMES tap starts, the way a device hands one to
 * the other. It prints instead of asserting, so it only fails by exception.
 */
package com.galrelia.flames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts the app. Does the host's and the user's part only: starts the
 * launcher activity, types the names given as -Dyour_name and -Dcrush_name, taps FLAMES, starts
 * the activity asked for, prints the result screen, taps Share and prints the share intent.
 * Run: mvn -q test -Dtest=Launcher -Dyour_name="Ann Lee" -Dcrush_name=Bob
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        // A name left out becomes an empty field, which makes MainActivity start nothing and ends
        // the run early below.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.yourname)).setText(System.getProperty("your_name", ""));
        ((EditText) main.findViewById(R.id.crushname)).setText(System.getProperty("crush_name", ""));
        main.findViewById(R.id.flames).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            System.out.println("Nothing opened: both names are needed.");
            return;
        }
        // The class comes from the intent, so the run follows whichever activity MainActivity
        // chose; asSubclass throws if it is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity result = Robolectric.buildActivity(type, next).setup().get();
        System.out.println("Result screen: " + ((TextView) result.findViewById(R.id.text2)).getText());
        shadowOf(result).clearNextStartedActivities(); // drops what the screen started on its own (Dexter's permission request)
        result.findViewById(R.id.share).performClick();
        // The chooser wraps the SEND intent in EXTRA_INTENT, and its type, subject and stream URI
        // are printed.
        Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        System.out.println("Share: " + send.getType() + ", " + send.getStringExtra(Intent.EXTRA_SUBJECT) + ", " + uri);
        // The cast to FirstActivity holds only when that is the screen started; imagePath and its
        // length are read straight from the field.
        System.out.println("File written: " + ((FirstActivity) result).imagePath + ", " + ((FirstActivity) result).imagePath.length() + " bytes");
    }
}
