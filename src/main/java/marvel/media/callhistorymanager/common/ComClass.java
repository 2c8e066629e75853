/*
 * Holds process-wide static state: an application context, the loaded call, message and data lists
 * with their Parent copies, and a network check. Nothing here fills the lists, so readers rely on
 * other classes having set them first, and every field outlives any one activity.
 */
package marvel.media.callhistorymanager.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import marvel.media.callhistorymanager.Message.MessageInformation;
import marvel.media.callhistorymanager.callfragment.CallInformation;
import marvel.media.callhistorymanager.data.DataInformation;

/**
 * State shared by the screens: MainActivity loads the lists, DrawerActivity hands them on as the
 * Parent lists that the pages read.
 */
public class ComClass {
    public static Context ctx;

    public static ArrayList<CallInformation> CallArray;
    public static ArrayList<MessageInformation> MessageArray;
    public static ArrayList<DataInformation> DataArray;

    public static ArrayList<CallInformation> ParentCallArray;
    public static ArrayList<MessageInformation> ParentMessageArray;
    public static ArrayList<DataInformation> ParentDataArray;

    public static ArrayList<CallInformation> parentArray;
    /**
     * Only callList starts as an empty list; every other list stays null until assigned.
     */
    public static ArrayList<CallInformation> callList = new ArrayList<>();

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
