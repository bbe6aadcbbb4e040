/*
 * Immutable row item for CustomAdapter: an article ID, title text and an already decoded image
 * bitmap, all set once by the constructor.
 */
package apps.konbrand2.listnew.ListView;

import android.graphics.Bitmap;

public class DataModel {

    int ArticleID ;
    String txtTitle;
    Bitmap imageArticleBitmap ;

    public DataModel(int ArticleID, String txtTitle,Bitmap imageArticleBitmap) {
        this.ArticleID = ArticleID ;
        this.txtTitle=txtTitle;
        this.imageArticleBitmap = imageArticleBitmap ;
    }

    public int getArticleID(){return ArticleID;}
    public Bitmap getimageArticleBitmap(){return imageArticleBitmap;}
    public String gettxtTitle(){return txtTitle;}

}
