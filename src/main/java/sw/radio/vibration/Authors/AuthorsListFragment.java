/*
 * Shows one level of author categories and moves deeper on a tap. It lists the maps passed in its
 * arguments. A tap looks up the tapped category's subcategories in the local database for the
 * selected language; if any are found it pushes another instance of itself for them, otherwise an
 * AuthorsFragment with that category's authors. Each step is added to the back stack, so Back
 * returns one level at a time.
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
import java.util.HashMap;

import sw.radio.vibration.App;
import sw.radio.vibration.AppService;
import sw.radio.vibration.MenuActivity;
import sw.radio.vibration.R;
import sw.radio.vibration.db.AuthorsCategoriesDM;

public class AuthorsListFragment extends Fragment {

    private String TAG = "App";
    String categoryId;
    String categoryName;
    String categoryParentId;
    Boolean categoryShowBack;
    ArrayList<HashMap<String, String>> authorsList;
    View view;

    /**
     * Each level keeps its own arguments in a Bundle, so Back shows the level that was left and a
     * level made anew by the system still has them.
     */
    public static AuthorsListFragment newInstance(String _categoryParentId, String _categoryId, String _categoryName, ArrayList<HashMap<String, String>> _authorsList, boolean showBack) {
        AuthorsListFragment myFragment = new AuthorsListFragment();
        Bundle args = new Bundle();
        args.putSerializable("authorsList", _authorsList);
        args.putString("categoryId", _categoryId);
        args.putString("categoryName", _categoryName);
        args.putString("categoryParentId", _categoryParentId);
        args.putBoolean("categoryShowBack", showBack);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list was stored with putSerializable, so it comes back as a Serializable and needs
        // this unchecked cast.
        authorsList = (ArrayList<HashMap<String, String>>) getArguments().getSerializable("authorsList");
        categoryId = getArguments().getString("categoryId");
        categoryName = getArguments().getString("categoryName");
        categoryParentId = getArguments().getString("categoryParentId");
        categoryShowBack = getArguments().getBoolean("categoryShowBack");
        view = inflater.inflate(R.layout.fragment_authors_list, container, false);

        MenuActivity.setTitleToolBar(AppService.applicationname, categoryName);
        MenuActivity.hideFavoriteIcon(false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // specify an adapter
        AuthorsListAdapter mAdapter = new AuthorsListAdapter(authorsList, new AuthorsItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // The database is opened and closed around a single query on each tap, before any
                // fragment transaction runs.
                AuthorsCategoriesDM authorsCategoriesDM = new AuthorsCategoriesDM(App.getContext());
                authorsCategoriesDM.open();
                ArrayList<HashMap<String, String>> categoryList = authorsCategoriesDM.getInfo(AppService.getLanguageSelection(), authorsList.get(position).get("catid"));
                authorsCategoriesDM.close();

                // Example: a tapped row with catid "4" that has two child categories opens a new
                // list of those two, with the current categoryId as its parent id; with none it
                // opens the authors of category "4".
                if (categoryList != null && categoryList.size() > 0){
                    AuthorsListFragment authorsListFragment = AuthorsListFragment.newInstance(categoryId, authorsList.get(position).get("catid"), authorsList.get(position).get("name"), categoryList, true);
                    // Uses the static fm on MenuActivity; replace swaps the whole content_frame,
                    // and addToBackStack(null) lets Back undo it.
                    MenuActivity.fm.beginTransaction().replace(R.id.content_frame, authorsListFragment).addToBackStack(null).commit();
                } else {
                    AuthorsFragment authorsFragment = AuthorsFragment.newInstance(authorsList.get(position).get("catid"), authorsList.get(position).get("name"));
                    MenuActivity.fm.beginTransaction().replace(R.id.content_frame, authorsFragment).addToBackStack(null).commit();
                }
            }
        });

        // Adding layoutManage to recyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        recyclerView.setAdapter(mAdapter);

        LinearLayout backBtn =  view.findViewById(R.id.backBtn);
        backBtn.setVisibility(View.GONE);

        return view;
    }

}
