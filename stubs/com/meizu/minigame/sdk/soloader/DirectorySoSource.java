// Stand-in for the native-library loader that the mini-game SDK bundles (a repackaged SoLoader):
// a directory searched for native libraries.
package com.meizu.minigame.sdk.soloader;

import java.io.File;

public class DirectorySoSource {
    private final File directory;
    private final int flags;

    public DirectorySoSource(File directory, int flags) {
        this.directory = directory;
        this.flags = flags;
    }

    File find(String fileName) {
        File file = new File(directory, fileName);
        return file.isFile() ? file : null;
    }
}
