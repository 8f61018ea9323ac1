/*
 * Binds each category map to a row with its name and picture and reports row taps to the
 * AuthorsItemClickListener passed in. The listener is attached per row in onCreateViewHolder and
 * gets the holder's adapter position at tap time, so it stays right after rows move. The caller
 * maps that position back to its own list.
 */
package sw.radio.vibration.Authors;

import android.graphics.Color;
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
import sw.radio.vibration.R;

/**
 * Provide views to RecyclerView with data from items.
 */
public class AuthorsListAdapter extends RecyclerView.Adapter<AuthorsListAdapter.ViewHolder> {

    private ArrayList<HashMap<String, String>> items;
    /**
     * Called for every row tap; it must not be null by the time a row is tapped.
     */
    AuthorsItemClickListener listener;
    private String TAG = "App";

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private String TAG;
        private TextView titleView;
        private LinearLayout headerLt;
        private ImageView imageView;
        private ImageLoader imageLoader;
        private DisplayImageOptions options;

        public ViewHolder(final View v) {
            super(v);
            // A view holds one click listener, so the one set in onCreateViewHolder after this
            // constructor returns replaces this one.
            v.setOnClickListener(this);

            titleView = v.findViewById(R.id.titleView);
            headerLt = v.findViewById(R.id.headerLt);
            imageView = v.findViewById(R.id.imageView);
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(App.getContext()));
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.no_news)
                    .showImageForEmptyUri(R.drawable.no_news)
                    .showImageOnFail(R.drawable.no_news)
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }

        @Override
        public void onClick(View v) {}
    }

    public AuthorsListAdapter(ArrayList<HashMap<String, String>> informationList, AuthorsItemClickListener _listener) {
        this.items = informationList;
        this.listener = _listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.authors_list_row, viewGroup, false);
        final ViewHolder mViewHolder = new ViewHolder(v);
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is updating,
        // and that value is passed to the listener as is.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getAdapterPosition());
            }
        });
        return mViewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final AuthorsListAdapter.ViewHolder holder, int position) {
        final HashMap<String, String> item = items.get(position);

        // Colors come from AppService strings; Color.parseColor throws on a malformed one.
        holder.headerLt.setBackgroundColor(Color.parseColor(AppService.listbackground));
        holder.titleView.setTextColor(Color.parseColor(AppService.listtitle));
        holder.titleView.setTypeface(App.font_bold);

        holder.titleView.setText(item.get("name"));
        // Shows no_news while loading, for an empty URL or on failure.
        holder.imageLoader.displayImage(item.get("image"), holder.imageView , holder.options);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

}
