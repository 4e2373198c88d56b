// Stand-in for com.mojang.serialization.MapCodec: one JSON field.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

@FunctionalInterface
public interface MapCodec<A> {
    A decode(JsonObject json); // plain

    /**
     * The getter is ignored, so nothing is encoded here.
     */
    default <O> RecordCodecBuilder<RecordCodecBuilder.Mu<O>, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this::decode); }
}
