/*
 * Shows the picture stored at DirsName/my.png on external storage and, on each showing, advances a
 * number kept in the "totalpoint" preferences under key "id" and displays it. The number follows a
 * fixed chain, 0 then a random 1 to 3, then 5, 10, 40 and finally 150, which it keeps. Without the
 * file, only the layout appears and the number is untouched.
 */
package com.brarorel.instantphotorecovery.status;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarorel.instantphotorecovery.R;

import java.io.File;
import java.util.Random;

public class ShowImageActivity extends AppCompatActivity {
    public ImageView imageView;
    public TextView viewerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        this.imageView = findViewById(R.id.imgShow);
        this.viewerText = findViewById(R.id.txtViewer);
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/DirsName/" + "my.png");
        // When the file is missing, the image and text keep their layout defaults and the stored
        // number does not move.
        if (imageFile.exists()){
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
            SharedPreferences sharedPreferences = getSharedPreferences("totalpoint",
                    MODE_PRIVATE);
            // An absent key reads as 0, so the first showing takes the random branch.
            int myvalue = sharedPreferences.getInt("id", 0);
            int value;
            // Advance the stored value: random 1-3 at first, then 5, 10, 40, 150; other values stay
            if (myvalue == 0){

                String[] choices = new String[] {"1","2", "3"};
                Random random = new Random();
                // nextInt(3) gives an index of 0 to 2, so value is 1, 2 or 3, and each leads on to
                // 5.
                int toss = random.nextInt(choices.length);
                String choice = choices[toss];
                int points = Integer.parseInt(choice);
                value = points ;

            }else if (myvalue <= 3){
                value = 5;
            }else if (myvalue == 5){
                value = 10;
            }else if (myvalue == 10){
                value = 40;
            }else if (myvalue == 40 ){
                value = 150;
            }else {
                // 150, and any value outside the chain such as 7, is written back unchanged, so
                // 150 ends the sequence.
                value = myvalue;
            }
            SharedPreferences.Editor editor = getSharedPreferences("totalpoint",
                    MODE_PRIVATE).edit();
            editor.putInt("id", value);
            editor.apply();
            // The trailing space is part of the shown text; for a stored 5 the view reads "10 ".
            viewerText.setText(value + " ");
        }

    }

}
