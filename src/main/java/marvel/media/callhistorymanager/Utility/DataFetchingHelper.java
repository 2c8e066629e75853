/*
 * Reads the device call log and SMS store through the shared context in ComClass and turns each
 * row into a CallInformation or MessageInformation with a readable date and type. Call rows come
 * from CallLogHelper's cursor and SMS rows from a direct query. Both loops walk the cursor from
 * first to last row and then close it. Dates arrive as millisecond strings and are formatted as
 * dd-MMM-yyyy in the default locale and time zone.
 */
package marvel.media.callhistorymanager.Utility;

import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import marvel.media.callhistorymanager.Message.MessageInformation;
import marvel.media.callhistorymanager.callfragment.CallInformation;
import marvel.media.callhistorymanager.callfragment.CallLogHelper;
import marvel.media.callhistorymanager.common.ComClass;

public class DataFetchingHelper {

    /**
     * This list is reused: getAllCallsLog clears and refills it, so a list returned earlier
     * changes on the next call.
     */
    ArrayList<CallInformation> CallArray = new ArrayList<>();
    ArrayList<MessageInformation> MessageArray = new ArrayList<>();

    public ArrayList<CallInformation> getAllCallsLog() {
        Cursor managedCursor = CallLogHelper.getAllCallLogs(ComClass.ctx.getContentResolver());
        // Clearing first stops rows from an earlier call from being added twice.
        CallArray.clear();
        if (managedCursor.moveToFirst()) {
            do {
                CallInformation callLog = new CallInformation();

                String phNumber = managedCursor.getString(managedCursor.getColumnIndex(CallLogHelper.number));
                String CallName = managedCursor.getString(managedCursor.getColumnIndex(CallLogHelper.name));
                String callDuration = managedCursor.getString(managedCursor.getColumnIndex(CallLogHelper.duration));
                String callDate = managedCursor.getString(managedCursor.getColumnIndex(CallLogHelper.date));
                String callType = managedCursor.getString(managedCursor.getColumnIndex(CallLogHelper.type));
                SimpleDateFormat sdfs = new SimpleDateFormat("dd-MMM-yyyy");
                // The date column holds epoch milliseconds as text; for example "0" becomes
                // 01-Jan-1970 with an English locale and a UTC default time zone.
                Date callTime = new Date(Long.parseLong(callDate));
                callDate = sdfs.format(callTime);
                if(CallName==null)
                {
                   CallName="Unknown";
                }
                callLog.setName(CallName);
                callLog.setNumber(phNumber);
                callLog.setDuration(callDuration);
                callLog.setDate(callDate);

                String getcallType = "";
                // Only "1" and "2" get their own labels; every other code, for example "3", is
                // labelled missedcall.
                if (callType.equals("1"))
                    getcallType = "Incoming";
                else if (callType.equals("2")) {
                    getcallType = "outgoing";
                } else
                    getcallType = "missedcall";


                callLog.setType(getcallType);
                CallArray.add(callLog);

            }
            while (managedCursor.moveToNext()) ;
        }
        managedCursor.close();
        return CallArray;
    }

    /**
     * Each call fills and returns a new MessageArray, so rows from earlier calls on this instance
     * never stand twice, and a list returned earlier does not change.
     */
    public ArrayList<MessageInformation> getSMSDetails() {
        MessageArray = new ArrayList<>();
        StringBuffer smsBuilder = new StringBuffer();
        final String SMS_URI_ALL = "content://sms";
        smsBuilder.append("*********SMS History*************** :");
        // A null projection and selection return every column of every stored message, in the
        // provider's default order.
        Cursor cursor = ComClass.ctx.getContentResolver().query(Uri.parse(SMS_URI_ALL), null, null, null, null);

        if (cursor.moveToFirst()) { // must check the result to prevent exception
            do {
              MessageInformation messageInformation = new MessageInformation();
                // Body, date and type use getColumnIndexOrThrow, which throws if the column is
                // absent, while address uses getColumnIndex.
                String msgbody = cursor.getString(cursor.getColumnIndexOrThrow("body"));
                String PhoneNumber = cursor.getString(cursor.getColumnIndex("address"));
                SimpleDateFormat sdfs = new SimpleDateFormat("dd-MMM-yyyy");
                Date smsTime = new Date(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("date"))));
                String smsDate = sdfs.format(smsTime);

                String smstype = null;
                // Inbox, sent and draft types get a label; any other type, for example outbox,
                // leaves smstype null.
                switch (Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("type")))) {
                    case Telephony.Sms.MESSAGE_TYPE_INBOX:
                        smstype = "INBOX";
                        break;
                    case Telephony.Sms.MESSAGE_TYPE_SENT:
                        smstype = "SENT";
                        break;
                    case Telephony.Sms.MESSAGE_TYPE_DRAFT:
                        smstype = "DRAFT";
                        break;
                }

                // A missing address becomes "No Receiver" so the row never carries a null number.
                if (PhoneNumber == null)
                    PhoneNumber = "No Receiver";
                messageInformation.setBody(msgbody);
                messageInformation.setNumber(PhoneNumber);
                messageInformation.setDate(smsDate);
                messageInformation.setType(smstype);
               MessageArray.add(messageInformation);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return MessageArray;
    }


}
