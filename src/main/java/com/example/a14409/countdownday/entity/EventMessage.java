package com.example.a14409.countdownday.entity;

/**
 * A message posted on the EventBus; receivers compare getMessage() with fixed names.
 */
public class EventMessage {
    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
