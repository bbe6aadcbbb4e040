/*
 * Gives the app read and write access to a prebuilt SQLite database that ships in the assets
 * folder under FILE_NAME. On first use, createDataBase finds no file at DB_PATH, lets
 * SQLiteOpenHelper create an empty one and then overwrites it byte for byte with the asset.
 * onCreate and onUpgrade stay empty because the schema and rows come from that copy. The article,
 * HTML and favorite methods first run that copy step through a second helper. They then query
 * through this helper's own connection and turn cursor rows into Articles objects, arrays or
 * strings.
 */
package apps.konbrand2.listnew;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import apps.konbrand2.listnew.Classes.Articles;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Databasehelper provides a central place to open, create, and upgrade the database
 * of your app.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/" + MainActivity.PACKAGE_NAME + "/databases/";
    /**
     * Name of the asset that copyDataBase reads.
     */
    private static String FILE_NAME = "ab521.info";
    /**
     * Name of the database file, passed both to SQLiteOpenHelper and to getDatabasePath, so the
     * copied file and the helper's own connection refer to the same file.
     */
    private static String DB_NAME = "ab521.info";
    /**
     * Connection set by openDataBase (read-only) or openDatabaseNew (read-write) and closed in
     * close(); the query methods don't use it.
     */
    private SQLiteDatabase myDataBase;
    private String myTitle;
    private String myImagesName;
    private final Context myContext;
    private int myImagesNumbers;

    public DataBaseHelper(Context context) {
        // Version 1 and no cursor factory; since onUpgrade is empty, raising the version would run
        // no migration.
        super(context, DB_NAME, null, 1);
        myContext = context;
        // DB_PATH is static, so this replaces the folder path built at class load with the full
        // file path for every instance; checkDataBase, copyDataBase and openDataBase all rely on
        // it pointing at the file itself.
        DB_PATH = this.myContext.getDatabasePath(DB_NAME).toString();
    }

    public void openDatabaseNew() {
        String myPath = myContext.getDatabasePath(DB_NAME).toString();

        // Returns early when a connection is already open, so repeated calls keep one read-write
        // handle.
        if (myDataBase != null && myDataBase.isOpen()) {
            return;
        }

        // Any failure, such as a missing file, is ignored and leaves myDataBase as it was.
        try {
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with your database.
            this.getWritableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as java.lang.Error, which the catch (Exception)
                // blocks in the query methods do not catch, so a failed copy reaches their
                // callers.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // Opening read-only is the existence test: an SQLiteException means there is no usable
            // file at DB_PATH yet, so createDataBase will copy the asset.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException ignored) {
            //Database does't exist yet.
        }
        if (checkDB != null) {
            // The probe connection is closed at once; only whether it opened matters.
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder,
     * from where it can be accessed and handled. This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {
        //Open your local db as the input stream.
        InputStream myInput = myContext.getAssets().open(FILE_NAME);
        //Path to the just created empty db.
        String outFileName = DB_PATH;
        //Open the empty db as the output stream.
        OutputStream myOutput = new FileOutputStream(outFileName);
        //Transfer bytes from the input file to the output file.
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
        // loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        //Close the streams.
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Open the database, so we can query it.
     */
    public void openDataBase() throws SQLException {
        // SQLException is unchecked, so a missing file surfaces as a runtime exception; the query
        // methods call this inside a catch that only prints it.
        myDataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Close the database.
     */
    @Override
    public synchronized void close() {
        // Closes the connection from openDataBase or openDatabaseNew first, then super.close()
        // closes the one the helper opened through getReadableDatabase or getWritableDatabase.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    /**
     * Left empty because the tables arrive with the asset copy, so a freshly created empty file
     * gets no schema here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Articles> GetArticlesByName(String Name) {
        // A second helper on the same context performs the one-time asset copy and opens a
        // read-only connection. The query itself runs on this helper's getReadableDatabase, and
        // only the second helper is closed at the end.
        DataBaseHelper myDbHelper = new DataBaseHelper(myContext);
        try {
            myDbHelper.createDataBase();
            myDbHelper.openDataBase();

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        ArrayList<Articles> items = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "";
        String[] args = null;

        // This compares references: the literal "" that callers pass is the same interned string,
        // so it takes the unfiltered branch, and any other empty string gives the pattern %% which
        // also matches every non-null title.
        if (Name != "") {
            query = "SELECT ID, title, image, content FROM Articles  where title like ?";
            // The text is bound as a parameter and wrapped in %, so a title matches when it
            // contains Name anywhere; SQLite's LIKE ignores ASCII case.
            args = new String[]{"%" + Name + "%"};
        } else
            query = "SELECT ID, title, image, content FROM Articles ";

        Cursor c = db.rawQuery(query, args);
        // On an empty result the cursor sits after the last row, so the loop doesn't run and an
        // empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Articles itm = new Articles();
            // ID is read as text and parsed; a non-numeric value would throw
            // NumberFormatException.
            itm.articleID = Integer.parseInt(c.getString(c.getColumnIndex("ID")));
            itm.articleTitle = c.getString(c.getColumnIndex("title"));
            itm.articleContent = c.getString(c.getColumnIndex("content"));
            itm.articleImg = c.getString(c.getColumnIndex("image"));

            items.add(itm);
            c.moveToNext();
        }
        c.close();
        myDbHelper.close();

        return items;
    }

    public ArrayList<Articles> GetArticlesByFavorite() {
        // Same copy-then-query pattern as GetArticlesByName.
        DataBaseHelper myDbHelper = new DataBaseHelper(myContext);
        try {
            myDbHelper.createDataBase();
            myDbHelper.openDataBase();

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        ArrayList<Articles> items = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Favorites are rows whose important column equals 1; SetArticleFavorite writes that
        // column.
        String query = "SELECT ID, title, image, content FROM Articles where important = 1";

        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Articles itm = new Articles();
            itm.articleID = Integer.parseInt(c.getString(c.getColumnIndex("ID")));
            itm.articleTitle = c.getString(c.getColumnIndex("title"));
            itm.articleContent = c.getString(c.getColumnIndex("content"));
            itm.articleImg = c.getString(c.getColumnIndex("image"));

            items.add(itm);
            c.moveToNext();
        }
        c.close();
        myDbHelper.close();

        return items;
    }

    public Articles GetArticleByID(int ID) {
        DataBaseHelper myDbHelper = new DataBaseHelper(myContext);
        try {
            myDbHelper.createDataBase();
            myDbHelper.openDataBase();

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        Articles itm = new Articles();
        SQLiteDatabase db = this.getReadableDatabase();
        // ID is an int, so concatenation yields a plain number in the WHERE clause; important is
        // fetched only here, to fill isFavorite.
        String query = "SELECT ID, title, image, content,important FROM Articles where ID = " + ID;

        Cursor c = db.rawQuery(query, null);
        // When no row has that ID, the Articles object is returned as constructed, with no title,
        // content or image set from the table.
        if (c.moveToFirst()) {
            // articleID comes from the argument rather than from the row.
            itm.articleID = ID;
            itm.articleTitle = c.getString(c.getColumnIndex("title"));
            itm.articleContent = c.getString(c.getColumnIndex("content"));
            itm.articleImg = c.getString(c.getColumnIndex("image"));
            itm.isFavorite = c.getInt(c.getColumnIndex("important"));
        }
        c.close();
        myDbHelper.close();

        return itm;
    }

    public String[] GetHtmlBeforeAfter() {
        DataBaseHelper myDbHelper = new DataBaseHelper(myContext);
        try {
            myDbHelper.createDataBase();
            myDbHelper.openDataBase();

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT BeforeHtml,AfterHtml FROM HtmlTbl ";
        String[] results = new String[]{"", ""};

        Cursor c = db.rawQuery(query, null);
        // Only the first row of HtmlTbl is read; if the table is empty both entries stay "", and a
        // NULL column gives null.
        if (c.moveToFirst()) {
            results[0] = c.getString(c.getColumnIndex("BeforeHtml"));
            results[1] = c.getString(c.getColumnIndex("AfterHtml"));
        }
        c.close();
        myDbHelper.close();

        return results;
    }

    public void SetArticleFavorite(int favorite, int ID) {
        DataBaseHelper myDbHelper = new DataBaseHelper(myContext);
        try {
            myDbHelper.createDataBase();
            myDbHelper.openDataBase();

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // favorite is written as given, so 1 puts the article in GetArticlesByFavorite and any
        // other value removes it from that list.
        String strSQL = "UPDATE Articles SET important=" + favorite + " WHERE id=" + ID;
        db.execSQL(strSQL);
        // Closing the helper's cached connection means the next getReadableDatabase or
        // getWritableDatabase call opens a new one.
        db.close();
        myDbHelper.close();
    }
    /**
     * Returns {bookID, order} of the Lesson row with this id, or {0, 0} when none exists; unlike
     * the article methods it skips the asset copy step.
     */
    public int[] videoInfo(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        int[] videoInfo = new int[2];
        Cursor cursor = db.rawQuery("select * from Lesson where id = "+ id, null);
        if (cursor.moveToFirst()){
            videoInfo[0] = cursor.getInt(cursor.getColumnIndex("bookID"));
            videoInfo[1] = cursor.getInt(cursor.getColumnIndex("order"));
        }
        cursor.close();
        return videoInfo;

    }
    public String GetOnRecord(String SqlQuery) {
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";

        Cursor c = db.rawQuery(SqlQuery, null);
        if (c.moveToFirst()) {
            // Result is the first column of the first row as text, or "" when the query returns no
            // rows.
            result = c.getString(c.getColumnIndex(c.getColumnName(0)));

        }
        c.close();
        db.close();

        return result;
    }

    public Cursor searchInLessons(String pattern){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + "Lesson where " + "contentWithoutTashkell" +" LIKE ?";
        Cursor cursor = db.rawQuery(query, new String[]{"%" + pattern + "%"});
        // Returns the cursor already on its first matching row, or null when nothing matches; a
        // non-null cursor is left open for the caller to close.
        cursor.moveToFirst();
        if (cursor.isAfterLast()){
            cursor.close();
            return null;
        }else{
            return cursor;
        }

    }


}
