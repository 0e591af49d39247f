// Stand-in for the emoji library's metadata table: field 0 the version (int), field 1 the emoji
// (a vector of strings, each one emoji's code point sequence).
package metadata;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import flatbuffer.FlatTable;

public final class MetadataList extends FlatTable {
    public MetadataList(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public String[] emoji() {
        int o = offset(6);
        String[] emoji = new String[o == 0 ? 0 : __vector_len(o)];
        for (int i = 0; i < emoji.length; i++) {
            emoji[i] = __string(__vector(o) + i * 4);
        }
        return emoji;
    }
}
