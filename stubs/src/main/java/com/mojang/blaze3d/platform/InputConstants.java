// Stand-in for com.mojang.blaze3d.platform.InputConstants: input kinds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, MOUSE }
}
