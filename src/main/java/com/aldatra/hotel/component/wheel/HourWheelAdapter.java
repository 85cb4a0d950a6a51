package com.aldatra.hotel.component.wheel;

/**
 * Wheel adapter for a range of integer values
 */
public class HourWheelAdapter implements WheelAdapter {
    
    /**
     * The default constructor covers 0..9, which is 10 items.
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    private int minValue;
    private int maxValue;
    
    // optional format string for the item text
    private String format;

    public HourWheelAdapter() {
        this(0, DEFAULT_MAX_VALUE);
    }

    /**
     * @param minValue the first value
     * @param maxValue the last value
     */
    public HourWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * @param minValue the first value
     * @param maxValue the last value
     * @param format the format string
     */
    public HourWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        // Outside 0..count-1 the result is null. If maxValue < minValue, the count is zero or
        // negative and every index returns null.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // The format receives the int value, for example "%02d" turns 5 into "05".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
    
    @Override
    public int getMaximumLength() {
        // Counts digits of the larger magnitude, plus one for a minus sign. For -12..5 the result
        // is 3. The format string is not considered.
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
