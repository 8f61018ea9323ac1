/*
 * Shows the authors of one category: it picks from AppService.authorsList each author whose
 * comma-separated "categoryid" contains the given id and hands that subset to AuthorsAdapter. The
 * toolbar title is set to the category name, and an error message is shown when no author matches.
 */
package sw.radio.vibration.Authors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import sw.radio.vibration.App;
import sw.radio.vibration.AppService;
import sw.radio.vibration.MenuActivity;
import sw.radio.vibration.R;

public class AuthorsFragment extends Fragment {

    private String TAG = "App";
    /**
     * Read from the arguments in onCreateView, so the fragment must be made through newInstance or
     * getArguments() returns null there.
     */
    String categoryId;
    String categoryName;
    View view;

    /**
     * The arguments go into a Bundle, so a fragment made anew by the system still has them.
     */
    public static AuthorsFragment newInstance(String _categoryId, String _categoryName) {
        AuthorsFragment myFragment = new AuthorsFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", _categoryId);
        args.putString("categoryName", _categoryName);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        categoryId = getArguments().getString("categoryId");
        categoryName = getArguments().getString("categoryName");
        view = inflater.inflate(R.layout.fragment_authors, container, false);

        MenuActivity.setTitleToolBar(AppService.applicationname, categoryName);
        MenuActivity.hideFavoriteIcon(false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        String[] categoryIds;
        ArrayList<HashMap<String, String>> authorsList = AppService.authorsList;
        ArrayList<HashMap<String, String>> adapterList = new ArrayList<>();
        for (int i = 0; i < authorsList.size(); i++){
            categoryIds = authorsList.get(i).get("categoryid").split(",");
            // Exact match on each part: categoryid "2,5" matches id "5", but "2, 5" does not
            // because the parts keep their spaces.
            if(Arrays.asList(categoryIds).contains(categoryId)) {
                adapterList.add(authorsList.get(i));
            }
        }

        // The empty list is still attached below, so the screen shows no rows under the message.
        if (adapterList.size() == 0){
            MenuActivity.setCrouton(AppService.noitems, "error");
        }

        // specify an adapter
        AuthorsAdapter mAdapter = new AuthorsAdapter(adapterList);

        // Adding layoutManage to recyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        recyclerView.setAdapter(mAdapter);

        LinearLayout backBtn =  view.findViewById(R.id.backBtn);
        backBtn.setVisibility(View.GONE);

        return view;
    }

}
