package com.bookmap.api.lineardata;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Metadata of linear data, the result of {@code MetadataType.linearMetadataType()} lookups.
 */
@Layer1ApiPublic
public interface LinearDataMetadata {
}
