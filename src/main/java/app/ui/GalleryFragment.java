/*
 * Shows five asset images and opens a detail screen for the one tapped, with an interstitial ad.
 * onCreateView starts loading the ad and reads five stored image numbers. When the stored view
 * count is a multiple of ten, including the first view at 0, it replaces them with five distinct
 * numbers from a shuffle of 0 to 43. It then opens the asset named by each number plus ".jfif",
 * saves the numbers and the incremented count in shared preferences, and decodes the streams into
 * the image views. It also wires each image view to start ViewActivity with its number. onAttach
 * requires the host to implement OnGalleryInteractionListener.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.brarorel.instantphotorecovery.R;
import com.brarorel.instantphotorecovery.status.ViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class GalleryFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created and loaded in onCreateView; a tap shows it only after it reports it has loaded.
     */
    public InterstitialAd interstitialAd;

    public ImageView image1, image2, image3, image4, image5;

    public GalleryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_multiple_imagefragment, container, false);
        // "totaltimes" holds the view counter "noview"; "storenumber" holds the numbers a1 to a5
        // chosen on an earlier view.
        SharedPreferences preferences= getActivity().getSharedPreferences
                ("totaltimes", Context.MODE_PRIVATE);
        SharedPreferences prefstore= getActivity().getSharedPreferences
                ("storenumber", Context.MODE_PRIVATE);
        // Defaults 1 to 5 apply until numbers are saved. On the very first view noview is 0, so
        // the shuffle replaces them anyway.
        int a1 = prefstore.getInt("a1", 1);
        int a2 = prefstore.getInt("a2", 2);
        int a3 = prefstore.getInt("a3", 3);
        int a4 = prefstore.getInt("a4", 4);
        int a5 = prefstore.getInt("a5", 5);
        // Loading starts here; if it hasn't finished when an image is tapped, the tap just opens
        // the viewer with no ad.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdCloseListener(GalleryFragment.this));

        image1= rootView.findViewById(R.id.imgShow1);
        image2= rootView.findViewById(R.id.imgShow2);
        image3= rootView.findViewById(R.id.imgShow3);
        image4= rootView.findViewById(R.id.imgShow4);
        image5= rootView.findViewById(R.id.imgShow5);


        // If any open throws IOException, the later opens and both preference writes are skipped,
        // so the count does not advance. Streams left null make decodeStream return null, leaving
        // those image views empty.
        AssetManager assetManager = getActivity().getAssets();
        InputStream stream1 = null;
        InputStream stream2 = null;
        InputStream stream3 = null;
        InputStream stream4 = null;
        InputStream stream5 = null;

        try {
            // Candidate numbers are 0 through 43; each chosen number n is later opened as asset n
            // + ".jfif".
            int array_size = 44;
            int arr[] = new int[array_size];
            for (int i = 0; i < arr.length; i++)
                arr[i] = i;
            // every tenth view picks five new random images
            if (preferences.getInt("noview", 0) % 10 == 0){
                Random random = ThreadLocalRandom.current();
                // Fisher-Yates shuffle: each step swaps position i with a random index in 0..i.
                // Example: at i = 43 with index 7, entries 7 and 43 trade places.
                for (int i = arr.length - 1; i > 0; i--)
                {
                    int index = random.nextInt(i + 1);
                    // Simple swap
                    int a = arr[index];
                    arr[index] = arr[i];
                    arr[i] = a;
                }
                // The first five entries of the permutation are kept, so a shuffle never yields
                // two equal numbers.
                a1=arr[0];
                a2 =arr[1];
                a3 =arr[2];
                a4 =arr[3];
                a5 =arr[4];
            }

            // Opening comes before saving, so numbers are persisted only if all five assets open.
            stream1 = assetManager.open(a1+".jfif");
            stream2 = assetManager.open(a2+".jfif");
            stream3 = assetManager.open(a3+".jfif");
            stream4 = assetManager.open(a4+".jfif");
            stream5 = assetManager.open(a5+".jfif");
            // Saving the numbers lets the nine views between shuffles, counts 1 to 9, show the
            // same five images.
            SharedPreferences.Editor editor =getActivity().getSharedPreferences("storenumber", Context.MODE_PRIVATE).edit();
            editor.putInt("a1", a1);
            editor.putInt("a2", a2);
            editor.putInt("a3", a3);
            editor.putInt("a4", a4);
            editor.putInt("a5", a5);
            editor.apply();

            SharedPreferences.Editor timesEditor =getActivity().getSharedPreferences("totaltimes", Context.MODE_PRIVATE).edit();
            // Example: a stored count of 9 becomes 10, so the next view reshuffles.
            timesEditor.putInt("noview", preferences.getInt("noview", 0)+1);
            timesEditor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap1 = BitmapFactory.decodeStream(stream1);
        Bitmap bitmap2 = BitmapFactory.decodeStream(stream2);
        Bitmap bitmap3 = BitmapFactory.decodeStream(stream3);
        Bitmap bitmap4 = BitmapFactory.decodeStream(stream4);
        Bitmap bitmap5 = BitmapFactory.decodeStream(stream5);
        image1.setImageBitmap(bitmap1);
        image2.setImageBitmap(bitmap2);
        image3.setImageBitmap(bitmap3);
        image4.setImageBitmap(bitmap4);
        image5.setImageBitmap(bitmap5);

        // Each listener captures a final copy because a1 to a5 are reassigned above and cannot be
        // captured directly.
        final int index1 = a1;
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every image sends its number under the same extra key "Image1". The screen
                // transition is suppressed, and the ad is shown after the viewer has been started.
                Intent intent = new Intent(getActivity(), ViewActivity.class);
                intent.putExtra("Image1", index1);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
        });
        final int index2 = a2;
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ViewActivity.class);
                intent.putExtra("Image1", index2);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
        });
        final int index3 = a3;
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ViewActivity.class);
                intent.putExtra("Image1", index3);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
        });
        final int index4 = a4;
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ViewActivity.class);
                intent.putExtra("Image1", index4);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
        });
        final int index5 = a5;
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ViewActivity.class);
                intent.putExtra("Image1", index5);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
        });

        return rootView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Attaching to a context that does not implement OnGalleryInteractionListener throws
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnGalleryInteractionListener) {
            OnGalleryInteractionListener listener =  (OnGalleryInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Has no methods; onAttach only checks that the host implements it.
     */
    public interface OnGalleryInteractionListener {
    }
}
