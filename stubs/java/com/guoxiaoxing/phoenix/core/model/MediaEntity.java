// Stand-in for the Phoenix picker written for this app: one picked file (a local copy of what
// the system picker returned) and its kind (MimeType.ofImage() / ofVideo()).
package com.guoxiaoxing.phoenix.core.model;

import java.io.Serializable;

public class MediaEntity implements Serializable {
    private final String finalPath;
    private final int fileType;
    private final String uri;

    public MediaEntity(String finalPath, int fileType, String uri) {
        this.finalPath = finalPath;
        this.fileType = fileType;
        this.uri = uri;
    }

    public String getFinalPath() {
        return finalPath;
    }

    public int getFileType() {
        return fileType;
    }

    /** The content URI the system picker returned. */
    public String getUri() {
        return uri;
    }
}
