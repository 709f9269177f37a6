/*
 * Lets the user pick an image to store as their status, and opens the two viewing screens. The
 * pick button runs a permission check: with write-storage access already granted it launches a
 * system image picker at once. Otherwise it asks for the permission, and
 * onRequestPermissionsResult launches the picker on a grant. The picked image comes back through
 * onActivityResult, is decoded into a bitmap and handed to saveBitmap, which writes it under a
 * fixed folder of external storage behind a two-second upload dialog. The other two buttons open
 * ShowImageActivity and MultipleImages after the same kind of two-second loading dialog.
 */
package com.brarorel.instantphotorecovery.status;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brarorel.instantphotorecovery.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity {
    /**
     * Request code for the image picker; onActivityResult handles a result only when this code
     * comes back.
     */
    private static final int READ_REQUEST_CODE = 1;
    /**
     * Request code for the storage-permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_ID = 0;

    public Button pickImageButton;
    public Button showImageButton;
    public Button multipleImagesButton;

    public MainActivity() {
    }

    public static void openImagePicker(MainActivity activity) {
        /**
         * Opens a picker to select an image, requesting the storage permission
         * first if it is not granted.
         */
        activity.checkPermissionAndPickImage();
    }

    /**
     * Writes the bitmap to DirsName/fileName under the external storage root, creating the folder
     * when absent and replacing an older file of that name. The output stream is opened at once,
     * which leaves the file empty. The JPEG encoding at quality 100, the flush and the close
     * happen only in the timer's onFinish two seconds later, so the file holds no image data until
     * then.
     */
    public final void saveBitmap(final Bitmap bitmap, String fileName) {
        final String dirs = File.separator + "DirsName";
        File file = new File(Environment.getExternalStorageDirectory() +  dirs);
        if (!file.exists())
            file.mkdirs();
        final File imageFile = new File(Environment.getExternalStorageDirectory() +  dirs, fileName);
        if (imageFile.exists()) {
            imageFile.delete();
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // The success toast appears as soon as the stream opens, before any bytes are written;
            // only a failure to open the stream reaches the catch below and the failure toast.
            Toast.makeText(this, "Upload Status Successfully",
                    Toast.LENGTH_LONG).show();

            final ProgressDialog progressDialog = new ProgressDialog(this);
            new CountDownTimer(2000, 1000) {
                @Override
                public void onFinish() {
                    // When timer is finished
                    progressDialog.dismiss();
                    // Runs in the timer callback after saveBitmap has returned, so the outer catch
                    // no longer covers these steps; only an IOException from flush or close is
                    // caught here.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();

                        SharedPreferences sharedPreferences=getSharedPreferences("totalpoint", MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        // Resets "id" in the "totalpoint" preferences to 0 after each completed
                        // save.
                        editor.putInt("id",0);
                        editor.apply();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished    The amount of time until finished.
                    progressDialog.setTitle("Upload Image");
                    progressDialog.setMessage("Wait while uploading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Upload Status Failed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // The GET_CONTENT intent was sent with the request code
        // READ_REQUEST_CODE. If the request code seen here doesn't match, it's the
        // response to some other intent, and the code below shouldn't run at all.


        if(resultCode != Activity.RESULT_OK) {
            // A cancelled or failed pick returns here, so resultData is only read for successful
            // results.
            return;
        }

        if (requestCode == READ_REQUEST_CODE) {
            try {

                final Uri imageUri = resultData.getData();
                // A Uri the resolver cannot open throws an IOException, which is only printed; no
                // toast is shown in that case.
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(imageStream));
                // The stream is closed right after decoding, since the whole image is now held in
                // the bitmap.
                imageStream.close();
                // Content that is no picture decodes to null, and there is nothing to save.
                if (bitmap == null) {
                    Toast.makeText(this, "Upload Status Failed", Toast.LENGTH_LONG).show();
                    return;
                }

                // Every pick is saved under the same name, so a new pick replaces the previous
                // one.
                saveBitmap(bitmap,"my.png");

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_mainstatus);
        this.pickImageButton = this.findViewById(R.id.Button01);
        this.showImageButton = this.findViewById(R.id.Button02);
        this.multipleImagesButton=this.findViewById(R.id.Button03);


        this.pickImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openImagePicker(MainActivity.this);
            }
        });

        this.showImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-second timer pattern as saveBitmap: ticks show the non-cancelable
                // dialog, and onFinish dismisses it and starts ShowImageActivity.
                final ProgressDialog progressDialog=new ProgressDialog(MainActivity.this);
                new CountDownTimer(2000, 1000){
                    @Override
                    public void onFinish() {
                        // When timer is finished
                        progressDialog.dismiss();

                        Intent intent=new Intent(MainActivity.this, ShowImageActivity.class);
                        startActivity(intent);

                    }
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // millisUntilFinished    The amount of time until finished.
                        progressDialog.setTitle("Loading");
                        progressDialog.setMessage("Wait while loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                }.start();
            }
        });

        this.multipleImagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identical flow to the show button, ending in MultipleImages.
                final ProgressDialog progressDialog=new ProgressDialog(MainActivity.this);
                new CountDownTimer(2000, 1000){
                    @Override
                    public void onFinish() {
                        // When timer is finished
                        progressDialog.dismiss();

                        Intent intent=new Intent(MainActivity.this, MultipleImages.class);
                        startActivity(intent);

                    }
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // millisUntilFinished    The amount of time until finished.
                        progressDialog.setTitle("Loading");
                        progressDialog.setMessage("Wait while loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                }.start();

            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Launches the picker only when the first result is a grant; a denial, or an empty result
        // as when the prompt is interrupted, does nothing.
        if(requestCode == REQUEST_PERMISSION_ID && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            this.startActivityForResult(intent, READ_REQUEST_CODE);
        }

    }
    /**
     * Checks WRITE_EXTERNAL_STORAGE because saveBitmap writes to external storage; the picker
     * intent built here is the same one onRequestPermissionsResult builds after a grant.
     */
    public final void checkPermissionAndPickImage() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_ID);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            this.startActivityForResult(intent, READ_REQUEST_CODE);
        }
    }
}
