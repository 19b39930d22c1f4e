/*
 * Immutable pair of an int type and a String payload, both fixed at construction and never
 * changed.
 */
package com.fenrono.shop.event;

/**
 * EventBus 消息：type 决定 MainActivity 的处理，message 为附带的数据
 */
public class EventMessage {
    private final int type;
    private final String message;

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
