/*
 * Mutable record of one article: its id, title, body, image name and favorite flag.
 */
package apps.konbrand2.listnew.Classes;

public class Articles {

    public int articleID ;
    public String articleTitle ;
    public String articleContent ;
    public String articleImg ;
    public int isFavorite ;

    public Articles()
    {

    }

}
