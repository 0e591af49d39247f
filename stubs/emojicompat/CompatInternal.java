// Stand-in for the emoji library's internal holder of the loaded metadata repository.
package emojicompat;

import metadata.MetadataList;

public final class CompatInternal {
    public static final class MetadataRepo {
        public MetadataList metadataList;
    }

    public final MetadataRepo metadataRepo = new MetadataRepo();
}
