/*
 * Holder for one active trip: six strings set once by the constructor, in the order id, price,
 * eltaxiprice, start address, end address, level. Getters return them unchanged; both prices stay
 * text, so any arithmetic must parse them first.
 */
package com.example.eltaxi;

/**
 * One active trip: its id, the user's and the service's price, both addresses and its level.
 */
public class Modelsafar {
    private String idsafar, price, eltaxiprice, startaddress, endaddress, level;

    public Modelsafar(String idsafar, String price, String eltaxiprice, String startaddress, String endaddress, String level) {
        this.idsafar = idsafar;
        this.price = price;
        this.eltaxiprice = eltaxiprice;
        this.startaddress = startaddress;
        this.endaddress = endaddress;
        this.level = level;
    }

    public String getIdsafar() {
        return idsafar;
    }

    public String getPrice() {
        return price;
    }

    public String getEltaxiprice() {
        return eltaxiprice;
    }

    public String getStartadres() {
        return startaddress;
    }

    public String getEndadress() {
        return endaddress;
    }

    public String getLevel() {
        return level;
    }
}
