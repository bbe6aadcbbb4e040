/*
 * Shows the titles of articles whose important flag is 1 and opens article_show for the tapped
 * one. onCreate reads the favorites once through DataBaseHelper. ConvertArticlesToList turns them
 * into a title array in the same order, and LoadList binds that array, so a list position indexes
 * ArticlesList directly.
 */
package apps.konbrand2.listnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import apps.konbrand2.listnew.Classes.Articles;

import java.util.ArrayList;

public class FavoriteList extends AppCompatActivity {
    ListView MyList;
    ArrayAdapter arrayAdapter;
    Button btn;
    TextView tvXml;
    private DataBaseHelper myDbHelper;
    ArrayList<Articles> ArticlesList = new ArrayList<Articles>();
    ArrayList<Articles> FavoriteList = new ArrayList<Articles>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);

        myDbHelper = new DataBaseHelper(this);

        ArticlesList = myDbHelper.GetArticlesByFavorite();

        setTitle(R.string.favoriteList);

        LoadList( ConvertArticlesToList(ArticlesList));

    }

    private void LoadList(String[] Titles) {
        try {
            MyList = (ListView) findViewById(R.id.List1);

            arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, Titles);
            MyList.setAdapter(arrayAdapter);

            MyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View parent, int position, long id) {

                    Intent objIntent = new Intent(FavoriteList.this, article_show.class);

                    // The id is passed as a String under the key NumberX.
                    objIntent.putExtra("NumberX", "" + ArticlesList.get(position).articleID);

                    startActivity(objIntent);

                }
            });
        } catch (Exception ex) {
            // Any failure finding or filling the list is shown as a long toast instead of ending
            // the activity.
            Toast.makeText(this, "Read File :" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Titles keep list order; an empty list gives an empty array and an empty screen.
     */
    private String[] ConvertArticlesToList(ArrayList<Articles> articles) {
        String[] Names = new String[articles.size()];

        for (int i = 0; i < articles.size(); i++) {
            Names[i] = articles.get(i).articleTitle;
        }
        return Names;
    }
}
