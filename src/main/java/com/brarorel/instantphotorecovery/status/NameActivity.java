/*
 * Asks the user for a name and, once a non-empty one is entered, stores it with some starting
 * values and moves on to Main2Activity. All values go to SharedPreferences: the name goes under
 * "usert" in "username", which Main2Activity shows in its greeting. A zero "noview" count goes
 * into "totaltimes", and the numbers 1 to 5 go under "a1" to "a5" in "storenumber". An
 * interstitial is requested at creation and shown, if ready, after the save or on Back.
 */
package com.brarorel.instantphotorecovery.status;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.brarorel.instantphotorecovery.R;

public class NameActivity extends AppCompatActivity {
    public Button saveButton;
    public EditText nameEditText;
    public InterstitialAd interstitialAd;

    public NameActivity() {
    }

    @Override
    public void onBackPressed() {
        // The activity finishes before the ad check, so a loaded ad shows over the previous
        // screen.
        super.onBackPressed();
        if(this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }

    }

    public void setupInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial_id));
        AdRequest request = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(request);
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_name);
        this.setupInterstitial();

        this.saveButton = findViewById(R.id.btnName);
        this.nameEditText = findViewById(R.id.editName);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field only shows a toast; nothing is written and the screen stays.
                // Whitespace-only input is not empty here and is saved as a name.
                if(nameEditText.getText().toString() != null && !nameEditText.getText().toString().equals("")) {
                    SharedPreferences sharedPreferences = getSharedPreferences("totaltimes", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Every save rewrites all three preference files, so entering a name again
                    // resets noview to 0 and a1 to a5 to 1 to 5.
                    editor.putInt("noview", 0);
                    editor.apply();

                    sharedPreferences = getSharedPreferences("username", MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putString("usert", nameEditText.getText().toString());
                    editor.apply();
                    sharedPreferences = getSharedPreferences("storenumber", MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putInt("a1", 1);
                    editor.putInt("a2", 2);
                    editor.putInt("a3", 3);
                    editor.putInt("a4", 4);
                    editor.putInt("a5", 5);
                    editor.apply();
                    Intent intent = new Intent(NameActivity.this, Main2Activity.class);
                    startActivity(intent);

                    // Main2Activity is started first and the interstitial, if loaded, shows on top
                    // of it; this activity is not finished, so it stays in the back stack.
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Username", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
