/*
 * Holder for one past trip, with ten string values set once by the constructor in a fixed order.
 * Callers must pass them in that same order, because every parameter has the same type and a swap
 * still compiles. Getters return the values unchanged. level is package-visible, so code in the
 * same package can read it and also write it.
 */
package com.example.eltaxi;

/**
 * One past trip in the history list. level is read directly by AdapterPishin.
 */
public class Modelpishin {
    private String idsafar, drivername, drivercar, driverpicurl, startaddress, endaddress, price, timesafar, datesafar;
    String level;

    public Modelpishin(String idsafar, String drivername, String drivercar, String driverpicurl, String startaddress, String endaddress, String price, String timesafar, String datesafar, String level) {
        this.idsafar = idsafar;
        this.drivername = drivername;
        this.drivercar = drivercar;
        this.driverpicurl = driverpicurl;
        this.startaddress = startaddress;
        this.endaddress = endaddress;
        this.price = price;
        this.timesafar = timesafar;
        this.datesafar = datesafar;
        this.level = level;
    }

    public String getDivername() {
        return drivername;
    }

    public String getDrivercar() {
        return drivercar;
    }

    public String getDriverpicurl() {
        return driverpicurl;
    }

    public String getStartadres() {
        return startaddress;
    }

    public String getEndadress() {
        return endaddress;
    }

    public String getPricesafar() {
        return price;
    }

    public String getTimesafar() {
        return timesafar;
    }

    public String getDatesafar() {
        return datesafar;
    }
}
