package sw.radio.vibration;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import sw.radio.vibration.Stations.Player.PlayerFragment;

/**
 * Plays the station's stream, and holds the values of the app data (App loads them at start).
 */
public class AppService extends Service {

    public static final int NOTIFICATION = 9160;

    public static String applicationname;
    public static String listbackground;
    public static String listtitle;
    public static String mobilelisttheme;
    public static String nointernet;
    public static String noitems;
    public static ArrayList<HashMap<String, String>> authorsList;
    public static ArrayList<HashMap<String, String>> urlsList;
    static String appDomain;
    static String language;
    static String streamUrl;

    private static AppService service;
    private static MediaPlayer mediaPlayer;
    // null before any stream was started, true while it plays, false once stopped.
    private static Boolean playerStatus;

    public static String getAppDomain() {
        return appDomain;
    }

    public static String getLanguageSelection() {
        return language;
    }

    /** A social icon's image holds the "light" and the "dark" theme's paths, comma-separated. */
    public static String splitIcon(String image, String theme) {
        String[] icons = image.split(",");
        return theme.equals("dark") ? icons[1] : icons[0];
    }

    public static Boolean getPlayerStatus() {
        return playerStatus;
    }

    public static void stopStreaming() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        playerStatus = false;
        service.stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        service = this;
        if (Boolean.TRUE.equals(playerStatus)) {
            return START_NOT_STICKY;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(streamUrl);
        } catch (IOException e) {
            stopSelf();
            return START_NOT_STICKY;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                playerStatus = true;
                showPlayer();
            }
        });
        mediaPlayer.prepareAsync();
        return START_NOT_STICKY;
    }

    private void showPlayer() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("player_channel",
                    "Player", NotificationManager.IMPORTANCE_LOW));
        }
        notificationManager.notify(NOTIFICATION, new NotificationCompat.Builder(this, "player_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(applicationname)
                .setOngoing(true)
                .build());
        MenuActivity.showNowPlaying(true);
        PlayerFragment.setMetadata(applicationname);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
