package sw.radio.vibration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: starts the stream and opens the menu.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, AppService.class));
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }
}
