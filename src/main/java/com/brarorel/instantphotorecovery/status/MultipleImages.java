/*
 * Shows five asset images in random order. The numbers 1 to 5 are shuffled, and each number names
 * an asset file "N.jfif". The decoded images fill the five image views in the shuffled order, so
 * every picture appears exactly once per visit.
 */
package com.brarorel.instantphotorecovery.status;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarorel.instantphotorecovery.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ThreadLocalRandom;

public class MultipleImages extends AppCompatActivity {
    public ImageView imgShow1;
    public ImageView imgShow2;
    public ImageView imgShow3;
    public ImageView imgShow4;
    public ImageView imgShow5;
    public MultipleImages() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_multiple_images);

        this.imgShow1 = this.findViewById(R.id.imgShow1);
        this.imgShow2 = this.findViewById(R.id.imgShow2);
        this.imgShow3 = this.findViewById(R.id.imgShow3);
        this.imgShow4 = this.findViewById(R.id.imgShow4);
        this.imgShow5 = this.findViewById(R.id.imgShow5);
        ImageView imgShow6 = this.findViewById(R.id.imgShow6);

        AssetManager assetManager=this.getAssets();
        InputStream inputStream1 = null;
        InputStream inputStream2 = null;
        InputStream inputStream3 = null;
        InputStream inputStream4 = null;
        InputStream inputStream5 = null;
        // If opening any asset throws, the streams opened before it are kept, the rest stay null,
        // and the catch only prints the trace.
        try
        {

            int arr[]=new int[]{1,2,3,4,5};
            ThreadLocalRandom random = ThreadLocalRandom.current();

            // Shuffle the image numbers
            for(int i = arr.length - 1; i > 0; --i) {
                // nextInt's bound is exclusive, so i + 1 lets i itself be picked and an element
                // may stay in place.
                int index = random.nextInt(i + 1);
                int a = arr[index];
                arr[index] = arr[i];
                arr[i] = a;
            }
            // Example: arr[0] = 4 loads asset 4.jfif, which ends up in the first view.
            inputStream1=assetManager.open(arr[0]+".jfif");
            inputStream2=assetManager.open(arr[1]+".jfif");
            inputStream3=assetManager.open(arr[2]+".jfif");
            inputStream4=assetManager.open(arr[3]+".jfif");
            inputStream5=assetManager.open(arr[4]+".jfif");

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        final Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream1);
        final Bitmap bitmap2 = BitmapFactory.decodeStream(inputStream2);
        final Bitmap bitmap3 = BitmapFactory.decodeStream(inputStream3);
        final Bitmap bitmap4 = BitmapFactory.decodeStream(inputStream4);
        final Bitmap bitmap5 = BitmapFactory.decodeStream(inputStream5);

        this.imgShow1.setImageBitmap(bitmap1);
        this.imgShow2.setImageBitmap(bitmap2);
        this.imgShow3.setImageBitmap(bitmap3);
        this.imgShow4.setImageBitmap(bitmap4);
        this.imgShow5.setImageBitmap(bitmap5);
    }
}
