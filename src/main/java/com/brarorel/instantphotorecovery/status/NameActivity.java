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
    public InterstitialAd interstitialHelper;

    public NameActivity() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(this.interstitialHelper.isLoaded()) {
            this.interstitialHelper.show();
        }

    }

    public void setupInterstitial() {
        this.interstitialHelper = new InterstitialAd(this);
        this.interstitialHelper.setAdUnitId(this.getResources().getString(R.string.interstitial_id));
        AdRequest request = new AdRequest.Builder().build();
        this.interstitialHelper.loadAd(request);
        this.interstitialHelper.setAdListener(new AdListener() {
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

        this.saveButton = (Button)findViewById(R.id.btnName);
        this.nameEditText = (EditText)findViewById(R.id.editName);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nameEditText.getText().toString() != null && !nameEditText.getText().toString().equals("")) {
                    SharedPreferences sharedPreferences = getSharedPreferences("totaltimes", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("noview", 0);
                    editor.apply();

                    sharedPreferences = getSharedPreferences("username", 0);
                    editor = sharedPreferences.edit();
                    editor.putString("usert", nameEditText.getText().toString());
                    editor.apply();
                    sharedPreferences = getSharedPreferences("storenumber", 0);
                    editor = sharedPreferences.edit();
                    editor.putInt("a1", 1);
                    editor.putInt("a2", 2);
                    editor.putInt("a3", 3);
                    editor.putInt("a4", 4);
                    editor.putInt("a5", 5);
                    editor.apply();
                    Intent intent = new Intent(NameActivity.this, Main2Activity.class);
                    startActivity(intent);

                    if(interstitialHelper.isLoaded()) {
                        interstitialHelper.show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Username", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
