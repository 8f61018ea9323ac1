package sw.radio.vibration.Stations.Player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The now-playing bar's content: the metadata of what plays.
 */
public class PlayerFragment extends Fragment {

    private static TextView metadataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        metadataView = new TextView(inflater.getContext());
        metadataView.setPadding(24, 24, 24, 24);
        return metadataView;
    }

    public static void setMetadata(String metadata) {
        if (metadataView != null) {
            metadataView.setText(metadata);
        }
    }

    public static void clearMetadata() {
        setMetadata("");
    }
}
