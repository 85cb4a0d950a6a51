package com.aldatra.hotel.component.wheel;

/**
 * Supplies wheel items by index. Both adapters here return null for an index outside
 * 0..getItemsCount()-1.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * 获取指定索引的适配数据
     * @param index 索引，0 - (getItemsCount() - 1)
     * @return 适配数据
     */
    public String getItem(int index);
    
    /**
     * 获取适配数据的最大长度
     * @return 最大长度
     */
    public int getMaximumLength();
}
