/*
 * List adapter that binds DataModel items to row_item rows, each showing a title and an image, and
 * opens article_show when either is tapped. getView stores each row's position as the tag of its
 * title and image views and makes the adapter itself their click listener. onClick reads that tag
 * back to find the item and passes its article ID as the string extra "NumberX". Rows slide in
 * from a direction chosen by comparing the new position with the last bound one.
 */
package apps.konbrand2.listnew.ListView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.konbrand2.listnew.R;
import apps.konbrand2.listnew.article_show;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<DataModel> implements View.OnClickListener{

    private ArrayList<DataModel> dataSet;
    Context mContext;

    /**
     * Position bound most recently; starting at -1 makes the first row count as moving down the
     * list.
     */
    private int lastPosition = -1;

    /**
     * Cached child views of one row, kept as the row view's tag so recycled rows skip
     * findViewById.
     */
    private static class ViewHolder {
        TextView txtTitle;
        ImageView imageArticle;
        int ArticleID ;
    }

    public CustomAdapter(ArrayList<DataModel> data, Context context) {
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext=context;

    }


    @Override
    public void onClick(View v) {
        // The tag is the position set in getView; it is rebound on every call, so a recycled row
        // reports its current item.
        int position=(Integer) v.getTag();
        DataModel object = getItem(position);
        Intent NewList;
        // Title and image taps do the same thing: open article_show with the article ID as text,
        // so 12 becomes "12".
        switch (v.getId())
        {
            case R.id.txtTitle:
                NewList = new Intent(v.getContext(), article_show.class);
                NewList.putExtra("NumberX", "" + object.getArticleID());
                v.getContext().startActivity(NewList);
                break;

            case R.id.imageArticle:
                NewList = new Intent(v.getContext(), article_show.class);
                NewList.putExtra("NumberX", "" + object.getArticleID());
                v.getContext().startActivity(NewList);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            viewHolder.imageArticle = (ImageView) convertView.findViewById(R.id.imageArticle);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Moving down the list (position 5 after 4) uses up_from_bottom; moving back (3 after 4)
        // uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        viewHolder.ArticleID = dataModel.getArticleID();

        viewHolder.txtTitle.setText(dataModel.gettxtTitle());
        viewHolder.txtTitle.setOnClickListener(this);
        viewHolder.txtTitle.setTag(position);

        viewHolder.imageArticle.setImageBitmap(dataModel.getimageArticleBitmap());
        viewHolder.imageArticle.setOnClickListener(this);
        viewHolder.imageArticle.setTag(position);

        // Return the completed view to render on screen
        return convertView;
    }
}
