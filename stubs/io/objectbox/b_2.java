// Stand-in for ObjectBox's BoxStoreBuilder under the shortened name the files call (io.objectbox.b_2; ObjectBox is not
// served): collects the model and entities, the size limit and the Android context whose files keep the data.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    long maxSizeInKByte = 1024 * 1024;
    File directory;

    public b_2(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        this.model = model;
    }

    /** Registers an entity. */
    public void a(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    /** maxSizeInKByte */
    public b_2 a(long maxSizeInKByte) {
        this.maxSizeInKByte = maxSizeInKByte;
        return this;
    }

    /** androidContext: the data is kept under the app's files directory, in objectbox/objectbox. */
    public b_2 a(Object context) {
        if (context == null) throw new NullPointerException("Context may not be null");
        File filesDir = ((android.content.Context) context).getFilesDir();
        directory = new File(new File(filesDir, "objectbox"), "objectbox");
        return this;
    }

    /** build */
    public BoxStore a() {
        return new BoxStore(this);
    }
}
