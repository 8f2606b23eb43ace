package com.quarato.coderoute;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the signs of one category from the local database.
 */
public class AccesLocal {

    private SQLiteDatabase bd;

    public AccesLocal(Context context) {
        bd = new MySQLiteOpenHelper(context).getReadableDatabase();
    }

    /**
     * The signs of the category in their order: id, category, description, image.
     */
    public Cursor recupTout(int cat) {
        // Ids come from AUTOINCREMENT in data.txt line order, so ORDER BY id gives the signs in
        // file order. The caller closes the cursor.
        return bd.rawQuery("SELECT id, category, description, image FROM sign WHERE category = ? ORDER BY id",
                new String[]{String.valueOf(cat)});
    }

    public int recupCount(int cat) {
        return (int) DatabaseUtils.queryNumEntries(bd, "sign", "category = ?", new String[]{String.valueOf(cat)});
    }
}
