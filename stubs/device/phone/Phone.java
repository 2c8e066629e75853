/*
 * Feeds Robolectric tests a fake call log, SMS store, launchable apps and per-uid traffic, all
 * parsed from comma-separated rows; play has to run before the code under test queries them.
 */
package phone;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.TrafficStats;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone (a device, not rebuilt here), for Robolectric: it plays the call log
 * (content://call_log/calls), the SMS store (content://sms), the launchable apps and their
 * traffic from rows like those of stubs/phone/calls.csv, sms.csv and apps.csv. Dates are days
 * before today. Traffic needs {@code @Config(shadows = Phone.Traffic.class)}.
 */
public final class Phone {
    private static final String[] CALL_COLUMNS = {"date", "type", "number", "duration", "name"};
    private static final String[] SMS_COLUMNS = {"date", "type", "address", "body"};

    private Phone() {
    }

    /** The folder given by -Dphone=DIR, else stubs/phone. */
    public static File dataDir() {
        return new File(System.getProperty("phone", "stubs/phone"));
    }

    /** Plays the three files of dir, each read without its header line. */
    public static void play(File dir) throws IOException {
        play(rows(new File(dir, "calls.csv")), rows(new File(dir, "sms.csv")), rows(new File(dir, "apps.csv")));
    }

    /**
     * calls: "days_ago,type,number,duration,name"; sms: "days_ago,type,address,body"; apps:
     * "package,label,uid,rx_bytes,tx_bytes". An empty name or address is stored as null.
     */
    public static void play(List<String> calls, List<String> sms, List<String> apps) {
        Store callLog = Robolectric.setupContentProvider(Store.class, "call_log");
        callLog.columns = CALL_COLUMNS;
        callLog.rows = dated(calls, CALL_COLUMNS.length);
        Robolectric.setupContentProvider(Store.class, "sms").rows = dated(sms, SMS_COLUMNS.length);
        Traffic.bytes.clear();
        for (String line : apps) {
            String[] app = line.split(",");
            install(app[0], app[1], Integer.parseInt(app[2]));
            Traffic.bytes.put(Integer.parseInt(app[2]), new long[]{Long.parseLong(app[3]), Long.parseLong(app[4])});
        }
    }

    private static List<String> rows(File file) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        List<String> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (!line.trim().isEmpty()) {
                rows.add(line);
            }
        }
        return rows;
    }

    /** Rows with the days before today turned into epoch milliseconds, a minute apart. */
    private static List<Object[]> dated(List<String> lines, int width) {
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            Object[] row = Arrays.copyOf(lines.get(i).split(",", width), width, Object[].class);
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, i);
            cal.add(Calendar.DATE, -Integer.parseInt((String) row[0]));
            row[0] = String.valueOf(cal.getTimeInMillis());
            for (int c = 1; c < width; c++) {
                if (row[c] != null && ((String) row[c]).isEmpty()) {
                    row[c] = null;
                }
            }
            rows.add(row);
        }
        return rows;
    }

    private static void install(String packageName, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** A provider answering every query with its rows, in the sort order asked ("date DESC"). */
    public static class Store extends ContentProvider {
        String[] columns = SMS_COLUMNS;
        List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Unlike the real call log and SMS providers, this query ignores the uri, projection,
         * selection and selection arguments, so it returns every column of every row; only a sort
         * on one column of numeric text is understood, not full SQL ordering.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<Object[]> sorted = new ArrayList<>(rows);
            if (sortOrder != null) {
                String[] order = sortOrder.trim().split("\\s+");
                int column = Arrays.asList(columns).indexOf(order[0]);
                sorted.sort((a, b) -> Long.compare(Long.parseLong((String) a[column]), Long.parseLong((String) b[column])));
                if (order.length > 1 && order[1].equalsIgnoreCase("DESC")) {
                    Collections.reverse(sorted);
                }
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : sorted) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are dropped here: insert returns null, and delete and update report zero rows,
         * where the real providers change their stored messages and calls.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Per-app traffic: received and sent bytes by uid; an unknown uid answers -1, unsupported. */
    @Implements(TrafficStats.class)
    public static class Traffic {
        static final Map<Integer, long[]> bytes = new HashMap<>();

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return bytes.containsKey(uid) ? bytes.get(uid)[0] : -1;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return bytes.containsKey(uid) ? bytes.get(uid)[1] : -1;
        }
    }
}
