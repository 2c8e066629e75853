package marvel.media.callhistorymanager.callfragment;

/**
 * One call log row as the call lists show it: name, number, duration in seconds, "dd-MMM-yyyy"
 * date and type ("Incoming", "outgoing" or "missedcall").
 */
public class CallInformation {
    private String name;
    private String number;
    private String duration;
    private String date;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
