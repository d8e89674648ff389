// Stand-in for DataFixerUpper's MapCodec: a bare type, only named by the mod's registers.
package com.mojang.serialization;

public interface MapCodec<A> {
}
