/*
 * Carries an id and a number_id; either constructor leaves number_id at 0 until setNumber_id.
 */
package com.alnofen.zhiting.entity.door_lock;

public class IdBean {
    private long id;
    private int number_id;

    public IdBean() {
    }

    public IdBean(long id) {
        this.id = id;
    }

    public void setNumber_id(int number_id) { this.number_id = number_id; }
}
