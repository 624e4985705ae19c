package com.gt.jigiy.core.mediaconversion;

/**
 * Thrown when the input or the output of a conversion is of a kind that is not converted.
 */
public class UnsupportedFormatException extends Exception {

    public UnsupportedFormatException(String message) {
        super(message);
    }
}
