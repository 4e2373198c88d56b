// Stand-in for com.mojang.serialization.Codec: decodes Gson JSON.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;

    A decode(JsonElement json); // plain

    /**
     * Ignores from, since this stub only decodes.
     */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return json -> to.apply(decode(json));
    }

    default MapCodec<A> fieldOf(String name) { return json -> decode(json.get(name)); }
}
