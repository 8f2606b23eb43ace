package com.quarato.coderoute;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the answer keys of the test series from the local database.
 */
public class AccesLocalQuize {

    private SQLiteDatabase bd;

    public AccesLocalQuize(Context context) {
        bd = new MySQLiteOpenHelper(context).getReadableDatabase();
    }

    /**
     * The keys of one series in question order: id, serie, question, reponse, nbbutton.
     */
    public Cursor recupTout(int sr) {
        // question has INTEGER affinity, so the numeric text from data.txt is stored as numbers
        // and question 10 sorts after 9. The caller closes the cursor.
        return bd.rawQuery("SELECT id, serie, question, reponse, nbbutton FROM quiz WHERE serie = ? ORDER BY question",
                new String[]{String.valueOf(sr)});
    }

    /**
     * How many choices the question has, 0 when the series has no such question.
     */
    public int recupNbButton(int sr, int question) {
        try (Cursor c = bd.rawQuery("SELECT nbbutton FROM quiz WHERE serie = ? AND question = ?",
                new String[]{String.valueOf(sr), String.valueOf(question)})) {
            // A missing row gives 0, not an exception.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
