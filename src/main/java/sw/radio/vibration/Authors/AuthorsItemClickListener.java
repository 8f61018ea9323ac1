/*
 * Callback an adapter calls with a tapped row's view and position.
 */
package sw.radio.vibration.Authors;

import android.view.View;

public interface AuthorsItemClickListener {
    public void onItemClick(View view , int position);
}
