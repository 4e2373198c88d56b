// Stand-in for com.mojang.datafixers.types.Type: a data fixer's type (the mod passes null).
package com.mojang.datafixers.types;

public interface Type<A> {
}
