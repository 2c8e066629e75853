/*
 * Holds one per-app traffic record: app label, uid, icon, sent and received amounts, a date string
 * and a row id. DataRecords fills it from TrafficStats, and DatabaseHelper.getAllDatas fills it
 * from table rows without setting the icon, so database records carry a null icon. The amounts are
 * ints in whatever unit the producer chose; DataRecords stores bytes divided by 1000.
 */
package marvel.media.callhistorymanager.data;

import android.graphics.drawable.Drawable;

public class DataInformation {
    /**
     * Holds the table's id column for records read from the database, and stays 0 for records
     * built by DataRecords.
     */
    public int _id;
    String app_name;
    int uid;
    Drawable app_icon;
    int data_send;
    int data_receive;
    /**
     * Kept as formatted text, and the fragments compare it to their own formatted date with
     * equals.
     */
    String date;

    public DataInformation(){

    }
    public DataInformation(String app_name, int uid, int data_send, int data_receive, String date) {
        this.app_name = app_name;
        this.uid = uid;
        this.data_send = data_send;
        this.data_receive = data_receive;
        this.date = date;
    }
    public Drawable getApp_icon() {
        return app_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public int getData_receive() {
        return data_receive;
    }

    public int getData_send() {
        return data_send;
    }

    public String getDate() {
        return date;
    }

    public int getUid() {
        return uid;
    }

    public int get_id() {
        return _id;
    }

    public void setApp_icon(Drawable app_icon) {
        this.app_icon = app_icon;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setData_receive(int data_receive) {
        this.data_receive = data_receive;
    }

    public void setData_send(int data_send) {
        this.data_send = data_send;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
