/*
 * Lets the user choose an image and posts it to the server's screenshot URL, together with the
 * app's package name and the device's ANDROID_ID. The upload button needs storage read permission.
 * Either the button or a granted permission result opens the system chooser. The chosen Uri
 * becomes a File through FilePathResolver and stays in screenshot until submit sends it. The
 * activity field, set in onCreate, is the context of every toast and request.
 */
package com.daldavan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.maxsa.hollywoodwebshow.R;

import java.io.File;
import java.io.FileNotFoundException;

import base.BaseActivity;
import dialog.UploadResponseHandler;
import session.AppSessionManager;
import storage.FilePathResolver;
import util.AppConfig;

/**
 * The cashback screen: the user picks the screenshot of a payment and sends it to the server.
 * Opened with extra "HomeGo", back returns to the home screen.
 */
public class UploadScreenshot extends BaseActivity {
    public Activity activity;
    public File screenshot;
    public TextView imageNameView;
    /**
     * This is the chooser's request code; onActivityResult ignores results that carry any other
     * code.
     */
    public int imageRequestCode = 2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_screenshot);
        activity = this;
        imageNameView = findViewById(R.id.tvImageName);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnUpload).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                // Request code 1 is passed, but onRequestPermissionsResult never reads the code,
                // so only the first grant result decides whether the chooser opens.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(v -> upload());
    }

    public final void pickImage() {
        Intent getFileIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityIfNeeded(Intent.createChooser(getFileIntent, "Select a file"), imageRequestCode);
    }

    public final void upload() {
        if (screenshot == null) {
            Toast.makeText(activity, "please select screenshot", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        try {
            // RequestParams opens the file here, so a path that no longer exists ends the upload
            // with a toast before any request is made.
            params.put("image", screenshot);
        } catch (FileNotFoundException e) {
            Toast.makeText(activity, "Try Again", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("package_name", getPackageName());
        params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // prepare builds screenshotUrl from the server setting; without this call first, the post
        // below would read a null URL.
        AppConfig.getInstance().prepare(activity);
        // The user cannot cancel this dialog; it goes away only through
        // AppSessionManager.hideProgress or the next showProgress.
        AppSessionManager.getInstance().showProgress(activity);
        new AsyncHttpClient().post(AppConfig.getInstance().screenshotUrl, params, new UploadResponseHandler(this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else {
            Toast.makeText(activity, "Please allow permission", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == imageRequestCode) {
            try {
                // A failure here, such as a null Intent or Uri or a query or copy error, keeps the
                // previous screenshot and its shown name.
                screenshot = new File(FilePathResolver.getPath(activity, data.getData()));
                imageNameView.setText(screenshot.getName());
            } catch (Exception e) {
                Toast.makeText(activity, "Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // With HomeGo true, the home screen starts with CLEAR_TOP, which brings back an existing
        // home instance and closes the screens above it; super still finishes this screen.
        if (getIntent().getBooleanExtra("HomeGo", false)) {
            startActivity(new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.onBackPressed();
    }
}
