package engine;

public class IntValue {
    private int value;

    public IntValue() {
    }

    public IntValue(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
