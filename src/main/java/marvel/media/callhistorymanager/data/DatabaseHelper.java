/*
 * Manages the SQLite file NetworkData.db at schema version 1, which holds a dataInfo table with
 * id, name, uid, send, receive and date columns. onCreate builds the table from the column-name
 * constants, and onUpgrade drops it and builds it again, which discards every stored row.
 * getAllDatas reads every row into DataInformation by column position, and numberOfRows counts the
 * rows.
 */
package marvel.media.callhistorymanager.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.Blob;
import java.util.ArrayList;
import java.util.List;

class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "NetworkData.db";

    private final String    CALL_TABLE     = "callInfo",
            TABLE_NAME     = "dataInfo";
    public final String     CALL_NUMBER    = "number",
            CALL_NAME      = "name",
            CALL_TYPE      = "type",
            CALL_DURATION  = "duration",
            CALL_DATE      = "date",
            CALL_ID        = "id",

            UID            = "uid",
            APP_NAME       = "name",
            DATA_SEND      = "send",
            DATA_RECEIVE   = "receive",
            DATE           = "date",
            DATA_TAG       = "tag",
            _ID            = "id";

    public final Blob APP_ICON = null;



    private Cursor c;
    private SQLiteDatabase db;

    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    public List<DataInformation> getAllDatas() {
        List<DataInformation> contactList = new ArrayList<DataInformation>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        // The first call creates the file and runs onCreate, so reading works even before any row
        // exists.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DataInformation CI = new DataInformation();
                // Columns are read by position in onCreate's order: 0 id, 1 name, 2 uid, 3 send, 4
                // receive, 5 date. Reordering or adding columns there shifts these indexes. A null
                // uid gives getString null, and parseInt then throws NumberFormatException.
                CI.set_id(Integer.parseInt(cursor.getString(0)));
                CI.setApp_name(cursor.getString(1));
                CI.setUid(Integer.parseInt(cursor.getString(2)));
                CI.setData_send(cursor.getInt(3));
                CI.setData_receive(cursor.getInt(4));
                CI.setDate(cursor.getString(5));


                // Adding record to list
                contactList.add(CI);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database stays open and is owned by the helper.
        cursor.close();

        return contactList;
    }


    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Returns the number of rows in the table
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);

        // Return the numRows
        return numRows;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column autoincrements, so rows get increasing ids that getAllDatas reads from
        // column 0.
        db.execSQL("create table " + TABLE_NAME + "(" + _ID + " integer primary key autoincrement, " + APP_NAME + " text, " + UID + " integer, " + DATA_SEND + " integer, " + DATA_RECEIVE + " integer, " + DATE + " text)" );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped before it is recreated, so after a version bump the table starts
        // empty with the current schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
