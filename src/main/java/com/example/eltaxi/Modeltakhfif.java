/*
 * Holder for one discount code as the list reply describes it: an int id and eleven strings, all
 * set by the constructor in a fixed order. Callers must match that order, since the string
 * parameters can be swapped without a compile error. Getters return the text values unchanged, so
 * callers must parse them before comparing or adding them.
 */
package com.example.eltaxi;

/**
 * One discount code of the user, as the discount list reply gives it.
 */
public class Modeltakhfif {
    private int id;
    private String name, code, time, count, price, darsad, model, pm, selfcount, createdAt, updatedAt;

    public Modeltakhfif(int id, String name, String code, String time, String count, String price, String darsad, String model, String pm, String selfcount, String createdAt, String updatedAt) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.time = time;
        this.count = count;
        this.price = price;
        this.darsad = darsad;
        this.model = model;
        this.pm = pm;
        this.selfcount = selfcount;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getDarsad() {
        return darsad;
    }

    public String getModel() {
        return model;
    }

    public String getPm() {
        return pm;
    }

    public String getSelfcount() {
        return selfcount;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
