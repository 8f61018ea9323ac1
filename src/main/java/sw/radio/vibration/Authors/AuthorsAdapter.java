/*
 * Binds each author map to a row showing title, short description and picture, colored and styled
 * from AppService settings, and adds one small icon per link the author refers to. The author's
 * "urls" value is a comma list of ids matched against the "online_id" of each entry in
 * AppService.urlsList. Each match gets an icon whose tap opens that link's "weblink", either in
 * WebViewActivity or, when a network is available, in an outside viewer. The adapter keeps the
 * list it was given and does not copy it.
 */
package sw.radio.vibration.Authors;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

import sw.radio.vibration.App;
import sw.radio.vibration.AppService;
import sw.radio.vibration.MenuActivity;
import sw.radio.vibration.R;
import sw.radio.vibration.WebView.WebViewActivity;
import sw.radio.vibration.widgets.InternetAvailability;

/**
 * Provide views to RecyclerView with data from items.
 */
public class AuthorsAdapter extends RecyclerView.Adapter<AuthorsAdapter.ViewHolder> {

    /**
     * Rows in display order; getItemCount and onBindViewHolder both read it, so changes to it need
     * a matching notify call on the adapter.
     */
    private ArrayList<HashMap<String, String>> items;
    private String TAG = "App";

    /**
     * Holds the row's views and image-loading settings so each bind only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView subtitleView;
        private LinearLayout headerLt;
        private ImageView imageView;
        private ImageLoader imageLoader;
        private DisplayImageOptions options;
        private DisplayImageOptions optionsIcons;
        private LinearLayout socialView;

        public ViewHolder(final View v) {
            super(v);

            titleView = v.findViewById(R.id.titleView);
            subtitleView = v.findViewById(R.id.subtitleView);
            headerLt = v.findViewById(R.id.headerLt);
            imageView = v.findViewById(R.id.imageView);
            socialView = v.findViewById(R.id.socialView);

            // The loader is the shared singleton, and init is called on it each time a holder is
            // created.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(App.getContext()));
            // Author pictures show the no_news drawable while loading, for an empty URL and on
            // failure, and are cached in memory and on disk.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.no_news)
                    .showImageForEmptyUri(R.drawable.no_news)
                    .showImageOnFail(R.drawable.no_news)
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            // Link icons get the same caching but no placeholder images.
            optionsIcons = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
    }

    public AuthorsAdapter(ArrayList<HashMap<String, String>> informationList) {
        this.items = informationList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AuthorsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.authors_row, viewGroup, false);

        return new AuthorsAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final AuthorsAdapter.ViewHolder holder, int position) {
        final HashMap<String, String> item = items.get(position);
        final ArrayList<HashMap<String, String>> urlsList = AppService.urlsList;

        // Color.parseColor throws IllegalArgumentException if a stored color string is not a valid
        // color such as "#RRGGBB".
        holder.headerLt.setBackgroundColor(Color.parseColor(AppService.listbackground));
        holder.titleView.setTextColor(Color.parseColor(AppService.listtitle));
        holder.subtitleView.setTextColor(Color.parseColor(AppService.listtitle));
        holder.titleView.setTypeface(App.font_bold);
        holder.subtitleView.setTypeface(App.font_light);
        // Sizes are in sp, the unit setTextSize(float) uses.
        holder.titleView.setTextSize(18);
        holder.subtitleView.setTextSize(16);

        holder.titleView.setText(item.get("title"));
        holder.subtitleView.setText(item.get("shortdescription"));

        holder.imageLoader.displayImage(item.get("image"), holder.imageView , holder.options);

        // Recycled holders still carry the icons of their previous item
        holder.socialView.removeAllViews();

        // Example: "3,7" gives the ids "3" and "7"; each is compared with the "online_id" of every
        // urlsList entry and each match adds one icon, so a repeated id adds its icon twice, and "
        // 7" with a space matches nothing because the parts are not trimmed.
        String urls = item.get("urls");
        if (urls != null && urls.length() > 0) {
            String[] urlIds = urls.split(",");
            for(final String urlId : urlIds){
                for (int i = 0; i < urlsList.size(); i++){
                    if (urlsList.get(i).get("online_id").equals(urlId)){
                        final ImageView imageView = new ImageView(App.getContext());
                        imageView.setTag(urlId);

                        String ico = AppService.splitIcon(urlsList.get(i).get("image"), AppService.mobilelisttheme);
                        holder.imageLoader.displayImage(AppService.getAppDomain() + ico, imageView , holder.optionsIcons);

                        // Set ImageView size and margin
                        float d25dp =  TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP , 25F , App.getContext().getResources().getDisplayMetrics());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) d25dp, (int) d25dp);
                        params.setMargins(0, 0, 25, 0);
                        imageView.setLayoutParams(params);

                        // The anonymous listener needs a final copy of the loop index; it reads
                        // the link's fields from urlsList at tap time, not at bind time.
                        final int urlIndex = i;
                        imageView.setOnClickListener(new View.OnClickListener () {
                            @Override
                            public void onClick(View v) {
                                final String weblink = urlsList.get(urlIndex).get("weblink");
                                final String name = urlsList.get(urlIndex).get("name");
                                String openinapp = urlsList.get(urlIndex).get("openinapp");

                                // Only the exact string "yes" opens the link inside the app;
                                // NEW_TASK is needed because the activity is started from the
                                // application context.
                                if (openinapp != null && openinapp.equals("yes")) {
                                    Intent intent = new Intent(App.getContext(), WebViewActivity.class);
                                    intent.putExtra("url", weblink);
                                    intent.putExtra("name", name);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    App.getContext().startActivity(intent);
                                } else {
                                    // Open Url
                                    if (InternetAvailability.isNetworkAvailable()) {
                                        new Thread(new Runnable() {
                                            public void run() {
                                                if(weblink != null && (weblink.startsWith("http"))){
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(weblink));
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    App.getContext().startActivity(intent);
                                                }
                                            }
                                        }).start();
                                    } else {
                                        MenuActivity.setCrouton(AppService.nointernet, "error");
                                    }
                                }
                            }
                        });
                        holder.socialView.addView(imageView);
                    }
                }
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }
}
