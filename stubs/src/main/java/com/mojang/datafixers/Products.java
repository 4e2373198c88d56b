// Stand-in for com.mojang.datafixers.Products: field groups.
package com.mojang.datafixers;

import java.util.function.BiFunction;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface Products {
    record P1<F, T1>(RecordCodecBuilder<F, T1> t1) {
        public <T2> P2<F, T1, T2> and(RecordCodecBuilder<F, T2> t2) { return new P2<>(t1, t2); }
    }

    record P2<F, T1, T2>(RecordCodecBuilder<F, T1> t1, RecordCodecBuilder<F, T2> t2) {
        /**
         * Ignores the instance, unlike DataFixerUpper, which combines the fields through it; here
         * both decode from one JsonObject.
         */
        public <R> RecordCodecBuilder<F, R> apply(RecordCodecBuilder.Instance<?> instance, BiFunction<T1, T2, R> function) {
            return new RecordCodecBuilder<>(json -> function.apply(t1.decode(json), t2.decode(json)));
        }
    }
}
