/*
 * Plain holder for one chat message: setters fill the id, ticket id, content, sender name, sender
 * type and date, and getters return the four text values. Nothing is checked, so any field that is
 * never set keeps Java's default of null or zero.
 */
package com.example.eltaxi;

/**
 * One message of a support ticket, filled by ChatActivity through its setters.
 */
public class Message {
    private int id, ticketId;
    private String content, senderName, senderType, date;

    public String getContent() {
        return content;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderType() {
        return senderType;
    }

    public String getDate() {
        return date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
