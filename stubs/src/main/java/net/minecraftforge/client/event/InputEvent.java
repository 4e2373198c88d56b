// Stand-in for net.minecraftforge.client.event.InputEvent: raw input.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
        public final int key, action;

        /**
         * Scan code and modifiers are dropped; Forge keeps them.
         */
        public Key(int key, int scanCode, int action, int modifiers) { this.key = key; this.action = action; }
    }
}
