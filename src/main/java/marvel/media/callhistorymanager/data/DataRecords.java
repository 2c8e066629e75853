/*
 * Builds a snapshot list of traffic records, one per installed app that has a launch intent.
 * getAllDataRecords takes a PackageManager from ComClass.ctx, filters the installed applications
 * through checkForLaunchIntent, and for each app reads the received and transmitted byte counts
 * for its uid from TrafficStats. It stores each count scaled down by 1000, along with the label,
 * icon and today's "dd-MMM-yyyy" date text. checkForLaunchIntent reads the packageManager field
 * that getAllDataRecords sets first, so ComClass.ctx must already be set.
 */
package marvel.media.callhistorymanager.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import marvel.media.callhistorymanager.common.ComClass;

public class DataRecords {
    private PackageManager packageManager = null;
    ApplicationInfo applicationInfo;
    ArrayList<DataInformation> records;
    List<ApplicationInfo> listData;

    /**
     * Returns only the apps that have a launch intent.
     */
    private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list) {
        // If the lookup for one package throws, the error is printed and that package is left out,
        // while the remaining packages are still checked.
        ArrayList<ApplicationInfo> appList = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            try {
                if (null != packageManager.getLaunchIntentForPackage(info.packageName)) {
                    appList.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appList;
    }

    public ArrayList<DataInformation> getAllDataRecords() {      //This method for All internet record
        // Has to come before checkForLaunchIntent, which reads this field.
        this.packageManager = ComClass.ctx.getPackageManager();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = new Date();

        listData = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
        String format = dateFormat.format(date);
        records = new ArrayList<DataInformation>();
        for (int i = 0; i < listData.size(); i++) {
            DataInformation DI = new DataInformation();
            applicationInfo = listData.get(i);
            String name = applicationInfo.loadLabel(packageManager).toString();
            int uid = applicationInfo.uid;
            // Bytes are divided by 1000 using long division, so 2,500,000 bytes are stored as
            // 2500. A result of -1, which TrafficStats returns when the counts are unsupported,
            // truncates to 0. Apps that share a uid each get the same totals.
            int datareceive = (int) (TrafficStats.getUidRxBytes(uid) / 1000);
            int datasend = (int) (TrafficStats.getUidTxBytes(uid) / 1000);
            Drawable icon = applicationInfo.loadIcon(packageManager);
            DI.setApp_name(name);
            DI.setData_receive(datareceive);
            DI.setData_send(datasend);
            DI.setDate(format);
            DI.setUid(uid);
            DI.setApp_icon(icon);
            records.add(DI);
        }

        return records;
    }
}
