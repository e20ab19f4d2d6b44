package com.example.eltaxi;

/**
 * One place in a search or saved-place list; lat and lang are kept as the text that came in.
 */
public class Modelsearch {
    private String title, address, lat, lang;

    public Modelsearch(String title, String address, String lat, String lang) {
        this.title = title;
        this.address = address;
        this.lat = lat;
        this.lang = lang;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLang() {
        return lang;
    }
}
