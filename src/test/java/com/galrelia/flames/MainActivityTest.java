/*
 * Robolectric tests of MainActivity, the input screen. The package's launch intent opens it, and
 * tapping FLAMES with two names starts FirstActivity carrying the names, the label and both
 * counts. An empty name starts nothing, and the counting and labelling methods are checked on
 * their own. typeAndTap builds the screen fully, fills both fields and taps, leaving any started
 * intent on the shadow for the caller to read.
 */
package com.galrelia.flames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity typeAndTap(String yourName, String crushName) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.yourname)).setText(yourName);
        ((EditText) main.findViewById(R.id.crushname)).setText(crushName);
        main.findViewById(R.id.flames).performClick();
        return main;
    }

    @Test
    public void launcherShowsTheInputScreen() {
        // Asking the package manager checks that the manifest marks MainActivity as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galrelia.flames");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("Enter Your name:", ((TextView) main.findViewById(R.id.text1)).getText().toString());
        assertEquals("Enter Your crush name:", ((TextView) main.findViewById(R.id.text2)).getText().toString());
        assertEquals("FLAMES", ((TextView) main.findViewById(R.id.flames)).getText().toString());
        assertEquals(main.getColor(android.R.color.holo_red_light),
                ((ColorDrawable) main.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void flamesOpensTheResultWithTheLabel() {
        Intent next = shadowOf(typeAndTap("Ann Lee", "Bob")).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ann Lee", next.getStringExtra("your_name"));
        assertEquals("Bob", next.getStringExtra("crush_name"));
        assertEquals("A = Affection", next.getStringExtra("flames_result"));
        // Counts travel as strings. "Ann Lee" and "Bob" share no letter, so common is 0 and
        // uncommon is all 7 + 3 = 10 characters, the space included.
        assertEquals("0", next.getStringExtra("common_count"));
        assertEquals("10", next.getStringExtra("uncommon_count"));
    }

    @Test
    public void anEmptyNameOpensNothing() {
        assertNull(shadowOf(typeAndTap("Ann", "")).getNextStartedActivity());
    }

    @Test
    public void countsAndStrikesAsTheRulesSay() {
        // Not set up, so onCreate never runs; these methods need no views and leave their counts
        // in the fields.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        main.calculateCommon("anna", "an");
        assertEquals(2, main.commonCount);
        // The asserts fix uncommon as total length minus twice common: 4 + 2 - 2×2 = 2 here, and 3
        // + 2 - 2×1 = 3 below, where "A" does not match "a" and the space stays uncommon.
        assertEquals(2, main.uncommonCount);
        main.calculateCommon("A b", "ab");
        assertEquals(1, main.commonCount);
        assertEquals(3, main.uncommonCount);
        assertEquals("M = Marriage", main.calculateFlames(5));
        assertEquals("F = Friendship", main.calculateFlames(0));
    }

    @Test
    public void bothScreensHoldABannerSlot() {
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.adView) instanceof AdView);
        FirstActivity result = FirstActivityTest.show("L = Love", Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(result.findViewById(R.id.adView) instanceof AdView);
    }
}
