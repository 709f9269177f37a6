/*
 * Shows one bundled asset picture, chosen by the "Image1" int extra, with buttons that share it
 * through the system chooser or save it as a PNG on external storage, plus a banner and an
 * interstitial ad. onCreate loads both ads, then decodes the asset once into a Bitmap that both
 * click listeners capture. Share and download therefore work from that same in-memory image and do
 * not read the asset again. The interstitial loaded here is shown on back press only if its load
 * has finished by then.
 */
package com.brarorel.instantphotorecovery.status;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;
import com.brarorel.instantphotorecovery.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ViewActivity extends AppCompatActivity {
    public ImageView imageView;
    public Button shareButton;
    public Button downloadButton;
    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Set and closed inside onCreate during the decode; it stays null until then.
     */
    public InputStream inputStream = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // interstitialAd is never null here because onCreate always assigns it; if the ad has not
        // finished loading, nothing is shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Each call makes a new instance using the id from R.string.interstitial_id. The listener's
     * onAdClosed() does nothing.
     */
    public void loadInterstitialAd(){

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        loadInterstitialAd();

        loadBannerAd();
        AssetManager assetManager = getAssets();
        this.imageView = findViewById(R.id.imgView1);
        this.shareButton = findViewById(R.id.btnShare);
        this.downloadButton = findViewById(R.id.btnDownload);
        try {
            // The asset name is the extra plus ".jfif": extra 4 opens "4.jfif", and a missing
            // extra opens "0.jfif". If open throws, control jumps to the catch below, so the image
            // and both button listeners are never set.
            inputStream = assetManager.open(getIntent().getIntExtra("Image1",0)+ ".jfif");
            final Bitmap image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            imageView.setImageBitmap(image);
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // The bitmap is inserted into the media store under the title "Title", and the
                    // returned URI string is shared. It is null when the store refuses the picture.
                    String stored = MediaStore.Images.Media.insertImage(ViewActivity.this.getContentResolver(), image, "Title", null);
                    if (stored == null) {
                        Toast.makeText(ViewActivity.this, "Share Failed", Toast.LENGTH_LONG).show();
                        return;
                    }
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(stored));
                    ViewActivity.this.startActivity(Intent.createChooser(share, "Select"));
                }
            });
            // Saves into DirsName, the same folder ShowImageActivity reads, though under
            // download.png rather than my.png.
            this.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    File file;
                    String fullPath = Environment.getExternalStorageDirectory() + "/DirsName";
                    // mkdirs creates any missing parent folders as well; its result is not
                    // checked, so a failure shows up later as an IOException when the stream
                    // opens.
                    if (!new File(fullPath).exists()) {
                        new File(fullPath).mkdirs();
                    }
                    // The fixed name means each download overwrites the previous one.
                    file = new File(fullPath, "download.png");
                    // An existing file is replaced by a fresh empty one before writing
                    if (file.exists()) {
                        file.delete();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        FileOutputStream ostream = new FileOutputStream(file);
                        image.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                        ostream.flush();
                        ostream.close();
                        // The success toast appears only after flush and close return; an
                        // IOException from opening, flushing or closing gives the failure toast
                        // instead.
                        Toast.makeText(ViewActivity.this, "Download Complete", Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(ViewActivity.this, "Download Failed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs setContentView to have run, because the banner view is looked up in the inflated
     * layout; onCreate calls it after that.
     */
    public void loadBannerAd(){

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

}
