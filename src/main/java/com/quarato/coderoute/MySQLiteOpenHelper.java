/*
 * Creates both tables on the first open of coderoute.db and fills them line by line from a bundled
 * text asset, the first field of each line choosing the table. Later opens keep the stored rows,
 * and AccesLocal and AccesLocalQuize both read through this helper.
 */
package com.quarato.coderoute;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's database: the signs by category and the answer keys of the test series, created on
 * first open and filled from assets/data.txt (one row a line, fields split by "|").
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Kept because the framework calls onCreate later, on the first open, and only onCreate uses
     * it to reach the assets.
     */
    private Context context;

    public MySQLiteOpenHelper(Context context) {
        super(context, "coderoute.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sign (id INTEGER PRIMARY KEY AUTOINCREMENT, category INTEGER, description TEXT, image TEXT)");
        db.execSQL("CREATE TABLE quiz (id INTEGER PRIMARY KEY AUTOINCREMENT, serie INTEGER, question INTEGER, reponse TEXT, nbbutton INTEGER)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("data.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A limit of -1 keeps trailing empty fields, so a key such as ";;3;" in the fourth
                // field still leaves the row with every part.
                String[] f = line.split("\\|", -1);
                // A line whose tag is neither sign nor quiz, a blank line included, adds no row.
                if (f[0].equals("sign")) {
                    db.execSQL("INSERT INTO sign (category, description, image) VALUES (?, ?, ?)",
                            new Object[]{f[1], f[2], f[3]});
                } else if (f[0].equals("quiz")) {
                    db.execSQL("INSERT INTO quiz (serie, question, reponse, nbbutton) VALUES (?, ?, ?, ?)",
                            new Object[]{f[1], f[2], f[3], f[4]});
                }
            }
        } catch (IOException e) {
            // Wrapped unchecked because onCreate cannot throw IOException, so a missing or
            // unreadable asset makes the first open fail.
            throw new RuntimeException("assets/data.txt", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
