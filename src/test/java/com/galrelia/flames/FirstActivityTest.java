/*
 * Robolectric tests of FirstActivity, the result screen. show() builds it from an intent carrying
 * two names and a result label, after granting the chosen permissions. The tests then check its
 * text, picture and background, which permission it asks for and how, and what its share button
 * starts. With read granted, it asks for write itself; with write granted, it starts Dexter's
 * activity for read.
 */
package com.galrelia.flames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * Grants before building because the activity chooses its permission requests during setup();
     * MainActivityTest reuses this helper.
     */
    static FirstActivity show(String label, String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class)
                .putExtra("your_name", "Ann").putExtra("crush_name", "Bob").putExtra("flames_result", label);
        return Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheResultOnItsPictureAndAsksForWriteAccess() {
        FirstActivity result = show("L = Love", Manifest.permission.READ_EXTERNAL_STORAGE);
        String text = ((TextView) result.findViewById(R.id.text2)).getText().toString();
        // Passing the text as the message shows the whole string when a part is missing.
        assertTrue(text, text.contains("Your Name:Ann") && text.contains("Your crush:Bob") && text.endsWith("L = Love"));
        // The label picks the picture: "L = Love" must give the love drawable.
        assertEquals(R.drawable.love, shadowOf(result.findViewById(R.id.text1).getBackground()).getCreatedFromResId());
        assertEquals(result.getColor(R.color.browser_actions_bg_grey),
                ((ColorDrawable) result.getWindow().getDecorView().getBackground()).getColor());
        // With read already granted, the direct request is for write.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(result).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void asksForReadAccessThroughDexterAndNotForWriteOnceGranted() {
        FirstActivity result = show("E = Enemy", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(result).getLastRequestedPermission());
        Intent dexter = shadowOf(result).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // Resolving proves DexterActivity is declared in the manifest, so this intent would also
        // start on a device.
        assertNotNull(result.getPackageManager().resolveActivity(dexter, 0));
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // Denying the only permission asked for makes Dexter's activity finish.
        assertTrue(ask.isFinishing());
    }

    @Test
    public void shareWritesTheCaptureAndOffersIt() {
        FirstActivity result = show("S = Siblings", Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clearing makes the chooser the next started activity after the click.
        shadowOf(result).clearNextStartedActivities(); // drops the write permission request
        result.findViewById(R.id.share).performClick();
        File capture = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
        // A length above zero shows bytes were written, not just an empty file made.
        assertTrue(capture.length() > 0);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("My flames result", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Receivers get a content URI under the app's provider authority rather than a file path,
        // and its last segment names the capture.
        assertEquals("content", uri.getScheme());
        assertEquals("com.galrelia.flames.provider", uri.getAuthority());
        assertEquals("screenshot.png", uri.getLastPathSegment());
    }

    @Test
    public void shareOffersNothingWhenTheCaptureCannotBeWritten() {
        FirstActivity result = show("F = Friendship", Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(result).clearNextStartedActivities(); // drops the write permission request
        // A directory where the capture goes makes writing the file fail; mkdirs returning true
        // shows the path was free before.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "screenshot.png").mkdirs());
        result.findViewById(R.id.share).performClick();
        assertNull(shadowOf(result).getNextStartedActivity());
        // The failure shows as this toast, and no chooser starts.
        assertEquals("Could not save the screenshot", ShadowToast.getTextOfLatestToast());
    }
}
