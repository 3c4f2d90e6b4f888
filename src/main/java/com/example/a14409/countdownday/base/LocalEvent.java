package com.example.a14409.countdownday.base;

import com.google.common.eventbus.EventBus;

/**
 * In-process events between screens.
 */
public class LocalEvent {
    /** Background / theme changes: posts the String "change". */
    public static final EventBus theme = new EventBus();
}
