/*
 * Support form: the user picks an issue, fills in contact fields, attaches one image and submits
 * it all as a multipart post to the configured help URL. The spinner listener sets selectedIssue
 * and shows or hides the UPI field; the submit handler later reads both. The upload button either
 * opens the image picker directly or requests storage permissions first. The permission result for
 * request code 1 reopens the picker. The picker's result is turned into a File in screenshot, and
 * submit refuses to post until that field is set. The response goes to HelpResponseHandler, and
 * showHelpDoneDialog is the confirmation sheet.
 */
package com.daldavan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.maxsa.hollywoodwebshow.R;

import java.io.File;
import java.io.FileNotFoundException;

import base.BaseActivity;
import dialog.HelpDismissBackListener;
import dialog.HelpResponseHandler;
import session.AppSessionManager;
import ads.NetworkChecker;
import storage.FilePathResolver;
import util.AppConfig;

public class HelpActivity extends BaseActivity {

    /**
     * Holds this activity, assigned in onCreate before any listener is attached; the listeners,
     * pickImage and the result callbacks use it as their Context.
     */
    public HelpActivity helpActivity;
    public static final int noIssue = 0;
    public EditText upiInput, nameInput, emailInput, mobileInput, messageInput;
    public TextView imageNameView, messageLabel;
    public AppCompatSpinner issueSpinner;
    public LinearLayout upiLayout;
    /**
     * Changed only by the spinner listener; submit treats both the empty string and "Select issue"
     * (ignoring case) as no choice made.
     */
    public String selectedIssue = "";

    /**
     * Stays null until a pick succeeds in onActivityResult and is replaced by each later pick;
     * submit will not post while it is null.
     */
    public File screenshot;

    /**
     * Passed to startActivityIfNeeded and matched again in onActivityResult, so both sides must
     * keep the same value or the picked image is ignored.
     */
    public int imageRequestCode = 2;

    /**
     * Requested together under request code 1, but onRequestPermissionsResult only inspects the
     * first result, the read permission.
     */
    public String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        NetworkChecker networkChecker = NetworkChecker.getInstance();
        // The dialog has no buttons and cannot be cancelled, so it stays on screen while the rest
        // of onCreate still wires up the form underneath.
        if (networkChecker.isVpnActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please turn off vpn");
            builder.setCancelable(false);
            builder.show();
        }
        helpActivity = this;

        upiInput = findViewById(R.id.edUpi);
        issueSpinner = findViewById(R.id.spIssue);
        imageNameView = findViewById(R.id.tvImageName);
        upiLayout = findViewById(R.id.llUpiId);

        nameInput = findViewById(R.id.edtName);
        emailInput = findViewById(R.id.edtEmail);
        mobileInput = findViewById(R.id.edtMobile);
        messageInput = findViewById(R.id.edtMessage);
        messageLabel = findViewById(R.id.tvmessage);

        // The spinner position indexes this array directly, so its order decides which labels and
        // fields each position produces.
        final String[] issues = getResources().getStringArray(R.array.issue_help_array);
        ArrayAdapter helpAdapter = new ArrayAdapter(helpActivity, R.layout.itme_issue, issues);
        issueSpinner.setAdapter(helpAdapter);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        issueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Positions 1 and 2 get the screenshot labels below. For example, a third entry
                // that is not one of the three named cases shows the UPI field but keeps whatever
                // label the previous selection set.
                selectedIssue = issues[i];
                // These three cases hide the UPI field, which also removes the UPI id from the
                // submit checks.
                if (selectedIssue.equalsIgnoreCase("Other help issue")) {
                    upiLayout.setVisibility(View.GONE);
                    messageLabel.setText("Attach File");
                } else if (selectedIssue.equalsIgnoreCase("")) {
                    upiLayout.setVisibility(View.GONE);
                    messageLabel.setText("Attach File");
                } else if (selectedIssue.equalsIgnoreCase("Select issue")) {
                    upiLayout.setVisibility(View.GONE);
                    messageLabel.setText("Attach File");
                } else {
                    if (i == 1) {
                        messageLabel.setText("Transaction failed screenshot");
                    } else if (i == 2) {
                        messageLabel.setText("Transaction success screenshot");
                    }
                    upiLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        findViewById(R.id.btnUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared from every input before leaving for the permission prompt or
                // the picker.
                nameInput.clearFocus();
                emailInput.clearFocus();
                mobileInput.clearFocus();
                upiInput.clearFocus();
                messageInput.clearFocus();
                // Below API 23, storage permissions are granted at install time, so the picker
                // opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int readPerm = ContextCompat.checkSelfPermission(helpActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int writePerm = ContextCompat.checkSelfPermission(helpActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (readPerm == PackageManager.PERMISSION_GRANTED && writePerm == PackageManager.PERMISSION_GRANTED) {
                        pickImage();
                    } else {
                        // Request code 1 matches the case in onRequestPermissionsResult, which
                        // calls pickImage once the permission is granted.
                        ActivityCompat.requestPermissions(helpActivity, storagePermissions, 1);
                    }
                } else {
                    pickImage();
                }
            }
        });

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and only the first failure shows a toast; for example, a
                // form missing both name and email reports only the name.
                if (selectedIssue.equalsIgnoreCase("") || selectedIssue.equalsIgnoreCase("Select issue")) {
                    Toast.makeText(helpActivity, "Please select issue", Toast.LENGTH_SHORT).show();
                } else if (nameInput.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(helpActivity, "Please enter your name", Toast.LENGTH_SHORT).show();
                } else if (emailInput.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(helpActivity, "Please enter your email address", Toast.LENGTH_SHORT).show();
                } else if (!AppConfig.isValidEmail(emailInput.getText().toString().trim())) {
                    Toast.makeText(helpActivity, "Please enter valid email address", Toast.LENGTH_SHORT).show();
                } else if (mobileInput.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(helpActivity, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                } else if (upiLayout.getVisibility() == View.VISIBLE && upiInput.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(helpActivity, "Please enter upi id", Toast.LENGTH_SHORT).show();
                } else if (screenshot == null) {
                    Toast.makeText(helpActivity, "please select screenshot", Toast.LENGTH_SHORT).show();

                } else {

                    nameInput.clearFocus();
                    emailInput.clearFocus();
                    mobileInput.clearFocus();
                    upiInput.clearFocus();
                    messageInput.clearFocus();

                    // The progress indicator is shown before the parameters are built; the catch
                    // below hides it again when the post is abandoned.
                    AppConfig.getInstance().prepare(helpActivity);
                    AppSessionManager.getInstance().showProgress(HelpActivity.this);
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams requestParams = new RequestParams();

                    try {
                        // The image is added first, so if the file cannot be opened, the exception
                        // skips every later field and nothing is posted.
                        requestParams.put("image", screenshot);
                        // Text fields are sent untrimmed even though validation trimmed them, so a
                        // name typed as " Ana " is posted with its spaces.
                        requestParams.put("package_name", getPackageName());
                        requestParams.put("upi_id", upiInput.getText().toString());
                        requestParams.put("name", nameInput.getText().toString());
                        requestParams.put("email", emailInput.getText().toString());
                        requestParams.put("mobile_no", mobileInput.getText().toString());
                        requestParams.put("issue_type", selectedIssue);
                        requestParams.put("message", messageInput.getText().toString());
                        // The device is identified by the platform's per-app ANDROID_ID value.
                        requestParams.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        AppSessionManager.hideProgress();
                        Toast.makeText(helpActivity, "please select screenshot", Toast.LENGTH_SHORT).show();
                        // Returning here ensures no request goes out without the image.
                        return;
                    }
                    // The post is asynchronous; its outcome is delivered to a HelpResponseHandler
                    // built with this activity.
                    client.post(AppConfig.getInstance().helpUrl, requestParams, new HelpResponseHandler(HelpActivity.this));
                }
            }
        });
    }

    /**
     * The confirmation sheet has three exits: the close icon dismisses it and goes back, Done is
     * handled by HelpDismissBackListener, and cancelling with back or an outside tap also goes
     * back. Plain dismiss() does not fire the cancel listener, so the close icon triggers only one
     * back action.
     */
    public final void showHelpDoneDialog() {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(helpActivity);

        View sheetView = LayoutInflater.from(helpActivity).inflate(R.layout.dialog_help_done, null);
        bottomSheet.setContentView(sheetView);
        ImageView ivClose = sheetView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                helpActivity.onBackPressed();
            }
        });
        sheetView.findViewById(R.id.tvDone).setOnClickListener(new HelpDismissBackListener(this, bottomSheet));
        bottomSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                helpActivity.onBackPressed();
            }
        });
        bottomSheet.show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty results array, as from an interrupted request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    Toast.makeText(helpActivity, "Please allow permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Checks both storage permissions again through PackageManager because three paths reach here:
     * the upload button on old devices, the already-granted case, and the permission callback.
     * Both a refusal and any thrown exception show the same permission toast.
     */
    public final void pickImage() {
        try {
            final PackageManager startsAppChecker = helpActivity.getPackageManager();
            int readResult = startsAppChecker.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, helpActivity.getPackageName());
            int writeResult = startsAppChecker.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, helpActivity.getPackageName());
            if (readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED) {
                // The chooser asks for any openable image; the result comes back through
                // onActivityResult under imageRequestCode.
                Intent getFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getFileIntent.setType("image/*");
                getFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityIfNeeded(Intent.createChooser(getFileIntent, "Select a file"), imageRequestCode);
            } else {
                Toast.makeText(helpActivity, "Please allow permission", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(helpActivity, "Please allow permission", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous screenshot and its name unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == imageRequestCode) {
                try {
                    // A null intent or a null path from FilePathResolver throws before the
                    // assignment, so the catch shows "Try Again" and screenshot keeps its earlier
                    // value.
                    Uri screenshotUri = data.getData();
                    screenshot = new File(FilePathResolver.getPath(helpActivity, screenshotUri));
                    imageNameView.setText(screenshot.getName());
                } catch (Exception e) {
                    Toast.makeText(helpActivity, "Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
