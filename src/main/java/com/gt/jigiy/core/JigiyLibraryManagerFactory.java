package com.gt.jigiy.core;

/**
 * Hands out the one Jigiy library of the program.
 */
public class JigiyLibraryManagerFactory {
    private static JigiyLibraryManager instance;

    public static synchronized JigiyLibraryManager getInstance(int libraryType) {
        if (instance == null) {
            instance = new JigiyLibraryManager();
        }
        return instance;
    }
}
