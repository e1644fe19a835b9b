/*
 * Generic paged result pairing an int Total with a typed Rows list; both are filled only by
 * setters, so Rows stays null and Total stays 0 until set.
 */
package com.brivilor.living.jm.entity;

import java.util.List;

public class CommonPageBean<T> {
    private int Total;
    private List<T> Rows;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<T> getRows() {
        return Rows;
    }

    public void setRows(List<T> rows) {
        Rows = rows;
    }
}
