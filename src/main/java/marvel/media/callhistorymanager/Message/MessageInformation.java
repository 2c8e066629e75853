package marvel.media.callhistorymanager.Message;

/**
 * One SMS as the message lists show it: body, number, "dd-MMM-yyyy" date and type ("INBOX",
 * "SENT" or "DRAFT").
 */
public class MessageInformation {
    private String body;
    private String number;
    private String date;
    private String type;

    public void setBody(String body) {
        this.body = body;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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
