/*
 * Shows an image from a fixed external storage path together with a score kept in shared
 * preferences. Each time the view is created and the file exists, the score under "id" in
 * "totalpoint" is raised by a random step. The new score is saved and then displayed as text.
 * onAttach requires the host to implement OnStatusInteractionListener.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarorel.instantphotorecovery.R;

import java.io.File;
import java.util.Random;

public class MyStatusFragment extends Fragment {

    public ImageView statusImage;
    public TextView  statusText;

    public MyStatusFragment() {
        // Required empty public constructor
    }
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_status, container, false);
        statusImage=rootView.findViewById(R.id.imgShow);
        statusText=rootView.findViewById(R.id.txtViewer);
        // If DirsName/my.png under the external storage root is absent, the score is neither
        // changed nor shown.
        String filePath= Environment.getExternalStorageDirectory()+"/"+"DirsName/my.png";
        File imgFile = new File(filePath);
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            statusImage.setImageBitmap(myBitmap);
            SharedPreferences prefpoint= getActivity().getSharedPreferences
                    ("totalpoint", Context.MODE_PRIVATE);
            // A stored 0, which is also the default, means no score yet.
            int id= prefpoint.getInt("id", 0);
            int idincrese =0;
            // A zero score always moves to 1, since "1" is the only choice.
            if (id==0){
                String str2[] = {"1"};
                Random ran = new Random();
                int randomnumber = Integer.parseInt(str2[ran.nextInt(str2.length)]);
                idincrese =  randomnumber;
            }
            else {
                // Six equally likely steps: 0 and 1 have two chances each, 2 and 3 one each. For
                // example, 10 plus 3 gives 13.
                String str2[] = {"0","0","1","3","2","1"};
                Random ran = new Random();
                int randomnumber = Integer.parseInt(str2[ran.nextInt(str2.length)]);
                idincrese =id+ randomnumber;
            }
            // At 25 or more, another 3, 6 or 8 is added. For example, 24 + 1 = 25 then becomes 28,
            // 31 or 33.
            if (idincrese>=25){
                String str2[] = {"3","6","8"};
                Random ran = new Random();
                int randomnumber = Integer.parseInt(str2[ran.nextInt(str2.length)]);
                idincrese =idincrese+ randomnumber;
            }
            // Over 150, the score is set to 157, 166, 180 or 189 instead.
            if (idincrese>150){
                String str2[] = {"157","166","180","189"};
                Random ran = new Random();
                int randomnumber = Integer.parseInt(str2[ran.nextInt(str2.length)]);
                idincrese =  randomnumber;
            }
            // Once the score is above 150, every later view adds at least 3 and goes past 150
            // again, so it stays among the four fixed values.
            SharedPreferences.Editor editpoint =getActivity().getSharedPreferences("totalpoint", Context.MODE_PRIVATE).edit();
            editpoint.putInt("id", idincrese);
            editpoint.apply();

            // If the file exists but can't be decoded, the text is hidden, yet the score is still
            // saved and set.
            if (myBitmap == null){
                statusText.setVisibility(View.GONE);
            }
            statusText.setText(idincrese+" ");
        }

        return rootView;
    }

    /**
     * Throws RuntimeException when the host context does not implement
     * OnStatusInteractionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MyStatusFragment.OnStatusInteractionListener) {
            MyStatusFragment.OnStatusInteractionListener listener = (MyStatusFragment.OnStatusInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface OnStatusInteractionListener {
    }
}
