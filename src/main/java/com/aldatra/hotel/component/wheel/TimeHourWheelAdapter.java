/*
 * Supplies hour labels for a wheel. Index i maps to minValue + i, shown zero-padded with a ":00"
 * suffix unless a format string is given.
 */
package com.aldatra.hotel.component.wheel;

public class TimeHourWheelAdapter implements WheelAdapter {
    
	// 定义默认的显示值
    public static final int DEFAULT_MAX_VALUE = 9;

    // 记录最小值和最大值
    private int minValue;
    private int maxValue;
    
    // 时间格式：:00
    private String format;

    /**
     * 构造方法，创建一个默认显示值为9的小时的适配器
     */
    public TimeHourWheelAdapter() {
        this(0, DEFAULT_MAX_VALUE);
    }

    /**
     * 构造方法，创建一个指定范围的小时的适配器
     * @param minValue 适配器最小值
     * @param maxValue 适配器最大值
     */
    public TimeHourWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * 构造方法，创建一个指定范围的小时的适配器
     * @param minValue 适配器最小值
     * @param maxValue 适配器最大值
     * @param format 格式
     */
    public TimeHourWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Example: with min 8, index 1 gives "09:00" and index 2 gives "10:00". A non-null
            // format is applied to the raw value instead, skipping both the padding and the
            // suffix.
            int value = minValue + index;
            String str = Integer.toString(value);
            if(value<10){
            	str = "0" + str;
            }
            return format != null ? String.format(format, value) : str+":00";
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // If maxValue is below minValue, the count is zero or negative and getItem returns null
        // for every index.
        return maxValue - minValue + 1;
    }
    
    @Override
    public int getMaximumLength() {
        // Counts the digits of the larger absolute bound, plus one for a minus sign. Example: -5
        // to 12 gives 3.
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
