/*
 * Shows the splash layout, starts the ad SDKs and then opens HomeActivity two seconds later if
 * read-storage permission is held. Without the permission, a dialog that cannot be dismissed leads
 * to the system permission request. A grant then follows the same delayed path. A denial finishes
 * the activity and ends the process.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.AudienceNetworkAds;

public class SplashActivity extends AppCompatActivity {
    /**
     * This code is passed to requestPermissions, but onRequestPermissionsResult does not check it,
     * so any result is handled the same way.
     */
    public static int REQ_STORAGE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The ad SDKs are initialized before the permission check, so they start even when the
        // user goes on to deny.
        AudienceNetworkAds.initialize(this);

        AdsManager.getInstance(SplashActivity.this).initialize();


        if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ShowDialog();
        } else {

            openActivity();
        }

    }



    public void ShowDialog() {
       AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permissions Required");
        // With cancel disabled and only an OK button, the dialog can be left only by going on to
        // the permission request.
        builder.setCancelable(false);
        builder.setMessage("you need to ALLOW Storage permission to Acess VPlayer ");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                askStoragePermission();

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void askStoragePermission() {
        // Below API 23, permissions are granted at install time, so the code moves straight on to
        // the delayed start.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_STORAGE);

            }
        } else {
            Log.v("TAG", "Permission is granted");
            openActivity();
        }
    }
    private void openActivity() {
        // The Handler is created on the main thread, so the Runnable runs on the main looper 2000
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a rotation the new splash posts its own start, so a destroyed one starts none.
                if (isDestroyed()) return;
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                // Finishing removes the splash from the back stack, so Back from HomeActivity does
                // not come back here.
                finish();
            }
        }, 2000);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, counts as a denial. A denial ends
        // the whole process once the toast has been shown.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("TAG", "Permission: " + permissions[0] + "was " + grantResults[0]);
            openActivity();

        } else {
            Toast.makeText(this, "please allow to continue",Toast.LENGTH_LONG).show();
            finish();
            // The delayed exit is posted to the main looper, not to the activity, so it still runs
            // after finish() has closed the activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 3500);

        }
    }
}
