package com.example.eltaxi;

/**
 * One message of the chat between passenger and driver; senderType is "user" for this app's side.
 */
public class ChatduModel {
    private String id, senderId, senderType, message, time;

    public ChatduModel(String id, String senderId, String senderType, String message, String time) {
        this.id = id;
        this.senderId = senderId;
        this.senderType = senderType;
        this.message = message;
        this.time = time;
    }

    public String getSenderType() {
        return senderType;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
