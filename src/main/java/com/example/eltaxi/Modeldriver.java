/*
 * Holder for one driver's offer: all seven values are strings set once in the constructor, in the
 * order fullname, carname, price, picurl, melicod, duration, distance, and callers must pass them
 * in that order. Getters return them unchanged; price, duration and distance stay text and are
 * never parsed here.
 */
package com.example.eltaxi;

/**
 * One driver's offer for a trip. carname holds the car line built by Entezar.
 */
public class Modeldriver {
    private String fullname, carname, price, picurl, melicod, duration, distance;

    public Modeldriver(String fullname, String carname, String price, String picurl, String melicod, String duration, String distance) {
        this.fullname = fullname;
        this.carname = carname;
        this.price = price;
        this.picurl = picurl;
        this.melicod = melicod;
        this.duration = duration;
        this.distance = distance;
    }

    public String getFullname() {
        return fullname;
    }

    public String getCarname() {
        return carname;
    }

    public String getPrice() {
        return price;
    }

    public String getMelicod() {
        return melicod;
    }

    public String getDuration() {
        return duration;
    }

    public String getDistance() {
        return distance;
    }
}
