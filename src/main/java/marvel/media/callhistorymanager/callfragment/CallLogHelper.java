/*
 * Queries the system call log for every call, newest first, and exposes the CallLog column names
 * that callers read from the returned cursor.
 */
package marvel.media.callhistorymanager.callfragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

public class CallLogHelper {
    public static String name = CallLog.Calls.CACHED_NAME;
    public static String number = CallLog.Calls.NUMBER;
    public static String duration = CallLog.Calls.DURATION;
    public static String type = CallLog.Calls.TYPE;
    public static String date=CallLog.Calls.DATE;


    public static Cursor getAllCallLogs(ContentResolver cr) {
        Uri uri=Uri.parse("content://call_log/calls");
        String strOrder = CallLog.Calls.DATE + " DESC";
        // A null projection returns all columns. The query needs the READ_CALL_LOG permission, and
        // the caller owns the cursor and must close it.
        Cursor managedCursor = cr.query(uri, null,null,null, strOrder);
        return managedCursor;
    }
}
