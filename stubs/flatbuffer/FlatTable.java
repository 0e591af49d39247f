// Stand-in for the emoji library's flatbuffer table base; flatbuffers-java's Table does the reading.
package flatbuffer;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public class FlatTable extends Table {
    public ByteBuffer buffer;
    public int position;

    protected final void reset(int position, ByteBuffer buffer) {
        __reset(position, buffer);
        this.position = position;
        this.buffer = buffer;
    }

    /** The field's offset from the table position, 0 when the field is absent. */
    public final int offset(int vtableOffset) {
        return __offset(vtableOffset);
    }
}
