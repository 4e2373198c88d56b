// Stand-in for net.minecraft.core.Holder: held value.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T> {
    record Reference<T>(T get) implements Holder<T> {
    }
}
