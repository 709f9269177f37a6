/*
 * Inflates the upload tab's layout, wires its button to launch the status screen's MainActivity,
 * and refuses to attach to any host that does not implement OnStatusListInteractionListener.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brarorel.instantphotorecovery.R;
import com.brarorel.instantphotorecovery.status.MainActivity;

/**
 * The Upload Status tab: one button that opens the upload screen.
 */
public class StatusListFragment extends Fragment {

    public StatusListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands this view back and the container adds
        // it; passing the container still gives it the right layout params.
        View rootView = inflater.inflate(R.layout.fragment_status_list, container, false);
        rootView.findViewById(R.id.btnUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is the host activity, so the new screen starts on top of it.
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the host implements
        // OnStatusListInteractionListener.
        if (!(context instanceof OnStatusListInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Declares no methods, so a host implements it only to pass the check in onAttach.
     */
    public interface OnStatusListInteractionListener {
    }
}
