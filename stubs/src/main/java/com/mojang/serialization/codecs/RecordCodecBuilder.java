// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder: object codec from fields.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;

// F = Mu<O> (DFU's App<Mu<O>, A>)
public final class RecordCodecBuilder<F, A> {
    private final Function<JsonObject, A> decoder;

    public RecordCodecBuilder(Function<JsonObject, A> decoder) { this.decoder = decoder; }

    public A decode(JsonObject json) { return decoder.apply(json); } // plain

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<Mu<O>, O>> builder) {
        RecordCodecBuilder<Mu<O>, O> record = builder.apply(new Instance<>());
        // Decodes only JSON objects, and a non-object throws from Gson here, where the library's
        // codec returns an error result.
        return json -> record.decode(json.getAsJsonObject());
    }

    public static final class Mu<O> {}

    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<Mu<O>, T1> t1) { return new Products.P1<>(t1); }
    }
}
