package engine;

/**
 * What the menu hands to the scene it starts: the picked button's id as the mode and its title as
 * the message.
 */
public class Settings {
    private int mode;
    private String message;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
