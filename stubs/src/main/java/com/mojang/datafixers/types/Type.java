// Stand-in for DataFixerUpper's com.mojang.datafixers.types.Type: only a type here (the mod passes null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
