/*
 * Holds one support ticket as plain fields with getters and setters, and TicketAdapter reads these
 * fields to fill a list row.
 */
package com.example.eltaxi;

public class Ticket {
    private int id;
    private String title, model, matn, date, dateedit, bakhsh, status;
    private int userid;

    /**
     * Leaves every String null and both ints 0. status in particular must be set before
     * TicketAdapter binds this ticket, because the adapter calls trim() on it.
     */
    public Ticket() {}

    /**
     * The argument order differs from the field order: userid comes fourth, between model and
     * matn, so positional calls must follow this signature.
     */
    public Ticket(int id, String title, String model, int userid, String matn, String date, String dateedit, String bakhsh, String status) {
        this.id = id;
        this.title = title;
        this.model = model;
        this.userid = userid;
        this.matn = matn;
        this.date = date;
        this.dateedit = dateedit;
        this.bakhsh = bakhsh;
        this.status = status;
    }

    // Getters
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getModel() {
        return model;
    }

    public int getUserid() {
        return userid;
    }

    public String getMatn() {
        return matn;
    }

    public String getDate() {
        return date;
    }

    public String getDateedit() {
        return dateedit;
    }

    public String getBakhsh() {
        return bakhsh;
    }

    public String getStatus() {
        return status;
    }

    // Setters
    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setMatn(String matn) {
        this.matn = matn;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateedit(String dateedit) {
        this.dateedit = dateedit;
    }

    public void setBakhsh(String bakhsh) {
        this.bakhsh = bakhsh;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Builds debug text from the fields; status is not included.
        return "Ticket{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", model='" + model + '\'' +
                ", userid=" + userid +
                ", matn='" + matn + '\'' +
                ", date='" + date + '\'' +
                ", dateedit='" + dateedit + '\'' +
                ", bakhsh='" + bakhsh + '\'' +
                '}';
    }
}
