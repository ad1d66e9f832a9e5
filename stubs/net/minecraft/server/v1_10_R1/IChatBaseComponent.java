// Stand-in for the v1_10_R1 server internals' IChatBaseComponent: ChatSerializer.a parses chat-component JSON.
package net.minecraft.server.v1_10_R1;

import standin.StandInComponent;

public class IChatBaseComponent extends StandInComponent {
    IChatBaseComponent(String json) {
        super(json);
    }

    public static class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(json);
        }
    }
}
