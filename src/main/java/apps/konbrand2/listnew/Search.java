/*
 * Lets the user filter article titles by typed text and open the chosen article. onCreate loads
 * every article and shows all titles. Each text change rebuilds SearchResultList from the titles
 * that contain the typed text and reloads the list. The click handler maps a position to
 * SearchResultList once it holds anything, and otherwise to ArticlesList, so positions follow the
 * array on screen.
 */
package apps.konbrand2.listnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import apps.konbrand2.listnew.Classes.Articles;

import java.util.ArrayList;

public class Search extends AppCompatActivity {
    ListView MyList;
    EditText et;
    ArrayAdapter arrayAdapter;
    Button btn;
    TextView tvXml;
    private DataBaseHelper myDbHelper;
    ArrayList<Articles> ArticlesList = new ArrayList<Articles>();
    ArrayList<Articles> SearchResultList = new ArrayList<Articles>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        myDbHelper = new DataBaseHelper(this);

        ArticlesList = myDbHelper.GetArticlesByName("");

        setTitle(R.string.action_search);

        LoadList( ConvertArticlesToList(ArticlesList));

        et = (EditText)findViewById(R.id.editText);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.equals(""))
                {
                    // Cleared first so each keystroke filters the full ArticlesList rather than
                    // narrowing the previous result.
                    SearchResultList.clear();
                    for (int i=0;i<ArticlesList.size();i++)
                    {
                        // contains is case-sensitive and matches anywhere in the title; an empty
                        // field matches every title, which restores the full list.
                        if (ArticlesList.get(i).articleTitle.contains(s))
                        {
                            SearchResultList.add(ArticlesList.get(i));
                        }
                    }

                    LoadList( ConvertArticlesToList(SearchResultList));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void LoadList(String[] Titles) {
        try {
            // Each call replaces the adapter and the click listener on the same ListView.
            MyList = (ListView) findViewById(R.id.List1);

            arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, Titles);
            MyList.setAdapter(arrayAdapter);

            MyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View parent, int position, long id) {

                    Intent objIntent = new Intent(Search.this, article_show.class);

                    // NumberX carries the id as a String for article_show.
                    objIntent.putExtra("NumberX", "" + (SearchResultList.size() > 0 ? SearchResultList.get(position).articleID : ArticlesList.get(position).articleID));

                    startActivity(objIntent);

                }
            });
        } catch (Exception ex) {
            Toast.makeText(this, "Read File :" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private String[] ConvertArticlesToList(ArrayList<Articles> articles) {
        String[] Names = new String[articles.size()];

        for (int i = 0; i < articles.size(); i++) {
            Names[i] = articles.get(i).articleTitle;
        }
        return Names;
    }
}
