/*
 * Collects two names, scores them, and opens FirstActivity with the result. On creation it loads a
 * banner and an AdMob interstitial, and requests an AdColony interstitial that is kept in
 * adcolonyInter. Each click first tries to show one of these interstitials; a click on the flames
 * button then runs showResult. In showResult, calculateCommon fills commonCount and uncommonCount,
 * calculateFlames turns uncommonCount into a label, and the names, label and counts go to
 * FirstActivity as string extras.
 */
package com.galrelia.flames;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Set;
import java.util.TreeSet;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    Button flames;
    EditText et1, et2;
    /**
     * Written by calculateCommon and read by showResult; they hold only the last computation, so
     * calculateCommon must run before they are used.
     */
    int commonCount = 0, uncommonCount = 0;
    String TAG = "FlamesLog";
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Set only when the AdColony request is filled; it stays null otherwise, which onClick checks
     * before showing it.
     */
    private AdColonyInterstitial adcolonyInter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //google adds
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Shows the interstitial as soon as it loads, without waiting for a click.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });


        //adcoolony interstitial
        AdColony.configure(this,  "YOUR_ADCOLONY_APP_ID",  "YOUR_ADCOLONY_ZONE_ID");
        // When filled, the ad is stored for onClick; when not filled, only a log line is written.
        AdColony.requestInterstitial( "YOUR_ADCOLONY_ZONE_ID", new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                Log.e(TAG,"Inside on request filled");
                adcolonyInter = ad;
            }
            public void onRequestNotFilled(AdColonyZone zone) {
                // Ad request was not filled
                Log.e(TAG,"Inside on request NOT filled");
            }
        });


        View rootView = findViewById(R.id.Main).getRootView();
        rootView.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
        flames = findViewById(R.id.flames);
        flames.setOnClickListener(this);
        flames.setTypeface(null, Typeface.BOLD_ITALIC);
        flames.setTextColor(Color.parseColor("#FFFFFF"));
        flames.setBackgroundColor(Color.RED);
        TextView textView = findViewById(R.id.text1);
        TextView textView1 = findViewById(R.id.text2);
        textView.setText(Html.fromHtml("<b>Enter Your name:</b>"));
        textView1.setText(Html.fromHtml("<b>Enter Your crush name:</b>"));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView1.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTypeface(null, Typeface.BOLD_ITALIC);
        textView1.setTypeface(null, Typeface.BOLD_ITALIC);

        et1 = findViewById(R.id.yourname);
        et2 = findViewById(R.id.crushname);


    }

    @Override
    public void onClick(View v) {
        // Every click first tries an ad: the AdMob interstitial if it has loaded, otherwise the
        // AdColony one if its request was filled. The id check below runs after that in every
        // case.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        } else{
            Log.d("TAG", "The interstitial from admob wasn't loaded yet.");
            if(adcolonyInter != null) {
                adcolonyInter.show();
            } else {
                Log.e(TAG, "Something went wrong with ad colony interstitial");
            }
        }
        if (v.getId() == R.id.flames) {
            Log.e("Flames:", "Inside flame button");
            showResult();
        }
    }

    /**
     * Does nothing when either field is empty; a name made only of spaces passes this check.
     * calculateCommon must run before calculateFlames because it sets the uncommonCount that
     * calculateFlames reads.
     */
    void showResult() {

        String yourName = et1.getText().toString();
        String crushName = et2.getText().toString();
        if (!yourName.isEmpty() && !crushName.isEmpty()) {

            calculateCommon(yourName, crushName);
            String finalFlame = calculateFlames(uncommonCount);

            Intent intent = new Intent(getApplicationContext(), FirstActivity.class);
            intent.putExtra("your_name", yourName);
            intent.putExtra("crush_name", crushName);
            intent.putExtra("flames_result", finalFlame);
            intent.putExtra("common_count", String.valueOf(commonCount));
            intent.putExtra("uncommon_count", String.valueOf(uncommonCount));

            startActivity(intent);
        }
    }


    /**
     * Removes one letter of FLAMES per pass for i from 6 down to 2, while the string has i
     * letters: the letter at 1-based position count mod i, or the last letter when the remainder
     * is 0. Example: count 5 removes E (FLAMS), then the last letter (FLAM), then F (LAM), then A
     * (LM), then L, leaving M, so the result is "M = Marriage". With count 0 every pass removes
     * the last letter, which gives F.
     */
    String calculateFlames(int count) {
        String flames = "FLAMES";

        for (int i = 6; i > 1; i--) {
            int removeCharLoc = count % i;
            if (removeCharLoc > 0) {
                flames = flames.substring(0, removeCharLoc - 1) + flames.substring(removeCharLoc);
            } else {
                flames = flames.substring(0, i - 1);
            }
        }

        System.out.println("Final flames========" + flames);
        // Each pass removes exactly one letter, so one letter of FLAMES always remains and exactly
        // one case applies.
        switch (flames) {
            case "F":
                flames = "F = Friendship";
                break;
            case "L":
                flames = "L = Love";
                break;
            case "A":
                flames = "A = Affection";
                break;
            case "M":
                flames = "M = Marriage";
                break;
            case "E":
                flames = "E = Enemy";
                break;
            case "S":
                flames = "S = Siblings";
                break;
        }

        return flames;
    }


    /**
     * Builds sorted sets of the distinct characters of each name with whitespace removed, keeps
     * their intersection, and stores its size as commonCount. Matching is case-sensitive, and a
     * repeated letter counts once. Example: "Ann" and "Nan" share only 'n', so commonCount is 1
     * and uncommonCount is (3 - 1) + (3 - 1) = 4.
     */
    void calculateCommon(String yourName, String crushName) {
        char[] inputTextOne = yourName.replaceAll("\\s+", "").toCharArray();
        char[] inputTextTwo = crushName.replaceAll("\\s+", "").toCharArray();
        //Adding characters to a TreeSet
        Set<Character> characterSetOne = new TreeSet<>();
        Set<Character> characterSetTwo = new TreeSet<>();
        for (Character charOne : inputTextOne) {
            characterSetOne.add(charOne);
        }
        for (Character charTwo : inputTextTwo) {
            characterSetTwo.add(charTwo);
        }

        // retainAll shrinks characterSetOne in place to the characters both names contain.
        characterSetOne.retainAll(characterSetTwo);
        System.out.println("Common characters in alphabetical order : " + characterSetOne);
        commonCount = characterSetOne.size();
        // Lengths come from the names as typed, so spaces count here even though they were
        // stripped before the sets were built.
        uncommonCount = yourName.length() - characterSetOne.size() + (crushName.length() - characterSetOne.size());
        System.out.println("Count : " + commonCount);
        System.out.println("Uncommon count : " + uncommonCount);
    }
}
