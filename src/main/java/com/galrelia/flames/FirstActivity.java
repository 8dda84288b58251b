/*
 * Shows the result screen: it reads two names and a result label from the starting intent, picks a
 * background drawable for the label, prints the names and result in white bold HTML, and loads a
 * banner ad. A click on the share button captures the window as a bitmap and writes it to external
 * storage through saveBitmap, then shareIt sends that file through a FileProvider URI and a
 * chooser. imagePath is the state those two methods share. Storage permissions are requested
 * during creation, read access through Dexter in runTimePermission and write access through
 * ActivityCompat in runPermission.
 */
package com.galrelia.flames;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FirstActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * The button whose click captures, saves and shares the window.
     */
    Button share;
    /**
     * Path of the latest screenshot file, set by saveBitmap and read by shareIt, so shareIt needs
     * saveBitmap to have run first.
     */
    File imagePath;
    private AdView mAdView;

    /**
     * Wraps imagePath in a content URI and sends it with a subject and text through a system
     * chooser. The authority is the package name plus ".provider", so it must match a FileProvider
     * declared in the manifest whose paths cover the file, or getUriForFile throws
     * IllegalArgumentException.
     */
    private void shareIt() {
        //sharing implementation here
        Uri sharingUri = FileProvider.getUriForFile(FirstActivity.this, getApplicationContext().getPackageName() + ".provider", imagePath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard image type lets any app that accepts images be offered, though the file is
        // always PNG.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "My flames result");
        intent.putExtra(Intent.EXTRA_TEXT, "Flames, My flames result with screen shot");
        intent.putExtra(Intent.EXTRA_STREAM, sharingUri);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstactivity);

        // Asks for read access at startup; write access is checked separately by runPermission
        // further down.
        runTimePermission(FirstActivity.this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        View rootView = findViewById(R.id.share).getRootView();
        // Tints the whole window grey, reaching it through the share button's root view.
        rootView.setBackgroundColor(getResources().getColor(R.color.browser_actions_bg_grey));
        runPermission();

        Intent intent1 = getIntent();

        String yourName = intent1.getStringExtra("your_name");
        String crushName = intent1.getStringExtra("crush_name");
        String flames_result = intent1.getStringExtra("flames_result");

        TextView textView = findViewById(R.id.text1);
        int resID = -1;
        // The label must be one of the six strings MainActivity.calculateFlames returns; a null
        // extra makes this String switch throw NullPointerException, and any other text leaves
        // resID at -1.
        switch (flames_result) {
            case "F = Friendship":
                resID = R.drawable.friendship;
                break;
            case "L = Love":
                resID = R.drawable.love;
                break;
            case "A = Affection":
                resID = R.drawable.affection;
                break;
            case "M = Marriage":
                resID = R.drawable.marriage;
                break;
            case "E = Enemy":
                resID = R.drawable.enemy;
                break;
            case "S = Siblings":
                resID = R.drawable.siblings;
                break;
        }

        // Applies the matching drawable as the result text's background; with resID still -1 no
        // case matches, and the layout's own background stays.
        switch (resID) {
            case R.drawable.friendship:
                textView.setBackgroundResource(R.drawable.friendship);
                break;
            case R.drawable.love:
                textView.setBackgroundResource(R.drawable.love);
                break;
            case R.drawable.affection:
                textView.setBackgroundResource(R.drawable.affection);
                break;
            case R.drawable.marriage:
                textView.setBackgroundResource(R.drawable.marriage);
                break;
            case R.drawable.enemy:
                textView.setBackgroundResource(R.drawable.enemy);
                break;
            case R.drawable.siblings:
                textView.setBackgroundResource(R.drawable.siblings);
                break;
        }

        TextView textView1 = findViewById(R.id.text2);

        // Names and result are joined into one bold HTML block, separated by blank lines.
        textView1.setText(Html.fromHtml("<b>Your Name:" + yourName + "<br/><br/>" + "Your crush:" + crushName + "<br/><br/>" + " Flames result: " + "<br/>" + flames_result + "</b"));
        textView1.setTextColor(Color.parseColor("#FFFFFF"));
        share = findViewById(R.id.share);

        runTimePermission(this);
        // Order matters: capture the window, write it to imagePath, then share that file only if
        // the write worked.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create bitmap screen capture
                Bitmap bitmap = takeScreenshot();
                if (saveBitmap(bitmap)) {
                    shareIt();
                } else {
                    Toast.makeText(FirstActivity.this, "Could not save the screenshot", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests read access to external storage through Dexter. Grant and denial are both ignored,
     * and when a rationale is due the request simply continues without showing one.
     */
    public void runTimePermission(final Context context) {

        Dexter.withActivity(this)
                .withPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    /**
     * Checks write access and, only when it is missing and no rationale is due, requests it with
     * request code 0; after an earlier denial that calls for a rationale, nothing is requested.
     * The permission state is logged at error level first.
     */
    void runPermission() {
        //Run time permission
        Log.e("FLAMES=", "Inside run permission");
        Log.e("FLAMES=", String.valueOf(ContextCompat.checkSelfPermission(
                this, Manifest.permission.
                        WRITE_EXTERNAL_STORAGE)));
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.
                        WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // If permission is not granted then request permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.
                    WRITE_EXTERNAL_STORAGE)) {
                // If permission denied previously
            } else {
                // Permission is denied for the first time then request the permission
                ActivityCompat.requestPermissions
                        (this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    /**
     * Writes screenshot.png at the top of external storage as PNG, replacing any earlier capture.
     * Returns whether the write worked; failures are logged. imagePath is set before the write, so
     * it holds the path even when nothing was written.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().toString();
        imagePath = new File(path + "/screenshot.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value 100 has no effect; saved reports whether
            // compression succeeded.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return saved;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        // Reached only when opening or writing the file threw.
        return false;
    }

    /**
     * Turns on the decor view's drawing cache and returns its bitmap, so the capture covers the
     * whole window, banner ad included. The cache stays enabled after the call.
     */
    public Bitmap takeScreenshot() {
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

}
